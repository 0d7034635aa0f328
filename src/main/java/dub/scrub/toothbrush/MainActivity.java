package dub.scrub.toothbrush;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Date;

/**
 * One button starts and stops the brush: spin animation, vibration and looping sound run together.
 */
public class MainActivity extends Activity {
	// set the default state to on- it just eases the use of one button
	// to start and stop the motor
	private static boolean on = true;
	private int count = 0;
	private ImageView head; //toothbrush head image
	private MediaPlayer motor; // load in our sound
	private Button spin; // start and stop button
	private Vibrator vibe;
	/**
	 * Vibration lasts at most 100000 ms (100 s) per start, even if the sound keeps looping.
	 */
	private final long time = 100000; // 100 sec is enough
	private Animation rotate;
	private EditText txtCTime; // read-only textbox for user feedback

	@Override
	public void onCreate(Bundle savedInstanceBundle) {
		super.onCreate(savedInstanceBundle);
		setContentView(R.layout.main);

		// initialize our objects
		spin = findViewById(R.id.brush_on);
		txtCTime = findViewById(R.id.txtShowCurTime);
		// TYPE_NULL keeps the soft keyboard from opening, so the box only shows the click time.
		txtCTime.setInputType(InputType.TYPE_NULL);
		head = findViewById(R.id.brush_head);
		rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
		motor = MediaPlayer.create(getBaseContext(), R.raw.brush_sound);

		vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// button listener
		spin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				txtCTime.setText(new Date().toString()); // update timebox
				on = true;
				// count is the real toggle: 1 means running, so this click stops; any other value
				// leaves on true and starts.
				if (count == 1) {
					on = false;
					count = 0;
				}
				if (on) {
					head.startAnimation(rotate);
					vibe.vibrate(time);
					motor.start(); // start playing the sound
					motor.setLooping(true); // repeat until we say otherwise
					count = 1;
				}
				if (!on) {
					// Clearing the animation stops the spin; the sound is paused, not stopped, so
					// the next start resumes it.
					head.setAnimation(null);
					vibe.cancel();
					motor.pause();
				}
				
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		motor.release();
	}

}
