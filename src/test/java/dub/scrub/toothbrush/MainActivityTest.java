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
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private ImageView head;
	private EditText box;
	private ShadowVibrator vibe;

	@Before
	public void launch() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://dub.scrub.toothbrush/" + R.raw.brush_sound), new ShadowMediaPlayer.MediaInfo(500, 0));
		activity = Robolectric.buildActivity(MainActivity.class, RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("dub.scrub.toothbrush")).setup().get();
		head = activity.findViewById(R.id.brush_head);
		box = activity.findViewById(R.id.txtShowCurTime);
		vibe = shadowOf(activity.getSystemService(Vibrator.class));
	}

	private void press() {
		activity.findViewById(R.id.brush_on).performClick();
	}

	@Test
	public void launcherOpensTheScreen() {
		assertEquals(MainActivity.class.getName(), activity.getIntent().getComponent().getClassName());
		assertTrue(activity.getIntent().hasCategory("android.intent.category.LAUNCHER"));
		assertNotNull(activity.findViewById(R.id.brush_on));
		assertEquals(InputType.TYPE_NULL, box.getInputType());
		assertNotNull(head.getDrawable());
	}

	@Test
	public void pressStartsBrushing() {
		press();
		assertEquals(new Date().toString(), box.getText().toString());
		assertNotNull(head.getAnimation());
		assertEquals(100000, vibe.getMilliseconds());
		assertTrue(vibe.isVibrating());
		press();
	}

	@Test
	public void nextPressStopsAndThirdStartsAgain() {
		press();
		press();
		assertNull(head.getAnimation());
		assertFalse(vibe.isVibrating());
		press();
		assertNotNull(head.getAnimation());
		assertTrue(vibe.isVibrating());
		press();
	}
}
