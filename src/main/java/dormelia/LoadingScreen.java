/*
 * Shows a splash screen whose progress bar fills while a background task counts through a fixed
 * loop, then opens MainViewPager and closes itself. onCreate sets the font and shrinks the label
 * on small screens, then starts the task after a short delay. The task posts bar increments from
 * its worker thread, and onPostExecute, back on the UI thread, launches the next activity.
 */
package dormelia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysadex.antapp.R;

public class LoadingScreen extends Activity {

	RelativeLayout layout;

	TextView text;

	ProgressBar progressbar;

	private int height;
	private int width;
	private int textSize = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_screen);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		text = (TextView) findViewById(R.id.textView1);

		Typeface font = Typeface.createFromAsset(getAssets(),
				"font.ttf");
		text.setTypeface(font);
		progressbar = (ProgressBar) findViewById(R.id.progressBar1);

		// Must run before the check below because it sets textSize: when either display side is at
		// most 480 px it becomes 25, otherwise it stays 0 and the label keeps its layout size.
		berechneSchriftgroese();
		// The reduction is in pixels off the current size, so a 60 px label becomes 35 px.
		if (textSize != 0)
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() - textSize);

		// Posting with a 100 ms delay starts the task only after onCreate has returned and the
		// layout is set.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				new Simulate().execute();
			}
		}, 100);
	}

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	private void berechneSchriftgroese() {
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		width = size.x;
		height = size.y;

		if (width <= 480 || height <= 480)
			textSize = 25;
	}

	private class Simulate extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// A post happens at each multiple of 100000, which is 100 increments (i = 0 through
			// 9900000).
			for (int i = 0; i < 10000000; i++) {
				if (i % 100000 == 0) {
					// Views may only be touched on the UI thread, so each increment is posted
					// through the bar, which also takes it once the screen is gone.
					progressbar.post(new Runnable() {

						public void run() {
							progressbar.incrementProgressBy(1);
						}
					});
				}

			}
			return null;
		}

		/**
		 * Finishing here removes the splash, so Back from the next screen does not return to it.
		 */
		protected void onPostExecute(Void result) {

			Intent myIntent = new Intent(LoadingScreen.this,
					MainViewPager.class);
			startActivity(myIntent);

			LoadingScreen.this.finish();

		}
	}
}
