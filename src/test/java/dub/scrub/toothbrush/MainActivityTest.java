/*
 * Drives the brushing screen under Robolectric and checks what the on button changes: time text,
 * head animation, vibration and sound. launch() registers the sound before building the activity
 * so its player can play, and the create listener keeps motor on the newest player, even after
 * recreation. Repeated press() calls toggle brushing.
 */
package dub.scrub.toothbrush;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;
import android.text.InputType;
import android.widget.*;
import java.util.Date;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> app;
	private ImageView head;
	private EditText box;
	private ShadowVibrator vibe;
	private ShadowMediaPlayer motor;

	@Before
	public void launch() {
		// MediaInfo gives a 500 ms duration and no preparation delay; without this registration
		// the shadow player would not know this data source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://dub.scrub.toothbrush/" + R.raw.brush_sound), new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> motor = shadow);
		app = Robolectric.buildActivity(MainActivity.class, RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("dub.scrub.toothbrush")).setup();
		head = app.get().findViewById(R.id.brush_head);
		box = app.get().findViewById(R.id.txtShowCurTime);
		vibe = shadowOf(app.get().getSystemService(Vibrator.class));
	}

	private void press() {
		app.get().findViewById(R.id.brush_on).performClick();
	}

	@Test
	public void launcherOpensTheScreen() {
		assertEquals(MainActivity.class.getName(), app.get().getIntent().getComponent().getClassName());
		assertTrue(app.get().getIntent().hasCategory("android.intent.category.LAUNCHER"));
		assertEquals(InputType.TYPE_NULL, box.getInputType());
		assertNotNull(head.getDrawable());
	}

	@Test
	public void pressStartsBrushing() {
		press();
		// Date.toString has second precision, so this passes only when the click and the assertion
		// fall in the same second.
		assertEquals(new Date().toString(), box.getText().toString());
		assertNotNull(head.getAnimation());
		assertEquals(100000, vibe.getMilliseconds());
		assertTrue(vibe.isVibrating());
		assertTrue(motor.isReallyPlaying());
		ShadowMediaPlayer old = motor;
		// Recreation builds a new activity whose player replaces motor through the create
		// listener, and the old player must have stopped.
		app.recreate();
		assertFalse(old.isReallyPlaying());
		press();
		assertTrue(motor.isReallyPlaying());
	}

	@Test
	public void nextPressStopsAndThirdStartsAgain() {
		press();
		// The second press turns brushing off, which clears the animation and stops vibration.
		press();
		assertNull(head.getAnimation());
		assertFalse(vibe.isVibrating());
		press();
		assertNotNull(head.getAnimation());
		assertTrue(vibe.isVibrating());
	}
}
