package dub.scrub.toothbrush;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Vibrator;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private ImageView head;
	private ShadowVibrator vibe;

	@Before
	public void launch() {
		// Robolectric's media player reads no file: tell it of the clip
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://dub.scrub.toothbrush/" + R.raw.brush_sound),
				new ShadowMediaPlayer.MediaInfo(500, 0));
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("dub.scrub.toothbrush");
		activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		head = activity.findViewById(R.id.brush_head);
		vibe = shadowOf(activity.getSystemService(Vibrator.class));
	}

	private String press() {
		activity.findViewById(R.id.brush_on).performClick();
		return ((EditText) activity.findViewById(R.id.txtShowCurTime)).getText().toString();
	}

	@Test
	public void launcherOpensTheScreen() {
		assertEquals(MainActivity.class.getName(), activity.getIntent().getComponent().getClassName());
		assertTrue(activity.findViewById(R.id.brush_on) instanceof Button);
		assertEquals(InputType.TYPE_NULL, ((EditText) activity.findViewById(R.id.txtShowCurTime)).getInputType());
		assertNotNull(head.getDrawable());
	}

	@Test
	public void pressStartsBrushing() {
		String before = new Date().toString();
		String shown = press();
		assertTrue(shown, List.of(before, new Date().toString()).contains(shown));
		assertNotNull(head.getAnimation());
		assertTrue(vibe.isVibrating());
		assertEquals(100000, vibe.getMilliseconds());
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
