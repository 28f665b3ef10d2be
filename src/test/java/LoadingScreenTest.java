/*
 * Tests the splash screen. It shows its title in a custom font, fills its progress bar from 0 to
 * 100, then starts MainViewPager and finishes. On hdpi its title shrinks by its own step.
 * Destroying it while it loads must still end in the hand-over without a crash.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysadex.antapp.R;

import dormelia.LoadingScreen;
import dormelia.MainViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LoadingScreenTest {

	@Test
	public void splashFillsItsBarThenOpensTheMainScreenAndCloses() throws Exception {
		LoadingScreen splash = Robolectric.buildActivity(LoadingScreen.class).setup().get();
		TextView title = (TextView) splash.findViewById(R.id.textView1);
		ProgressBar bar = (ProgressBar) splash.findViewById(R.id.progressBar1);
		assertNotEquals(Typeface.DEFAULT, title.getTypeface());
		assertEquals(0, bar.getProgress());

		// Runs the main looper in 100 ms steps, at most 600 of them, until the splash starts
		// another activity.
		Intent next = LaunchApp.runUntilHandOver(splash);

		assertEquals(100, bar.getProgress());
		assertEquals(MainViewPager.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void onASmallDenseScreenTheTitleShrinksByItsStep() {
		LoadingScreen splash = Robolectric.buildActivity(LoadingScreen.class).setup().get();
		// 48 sp is 72 px on hdpi, and the splash's own step of 25 px leaves 47 px, unlike the 7 px
		// step of the pagers.
		assertEquals(48 * 1.5f - 25, ((TextView) splash.findViewById(R.id.textView1)).getTextSize(), 0.01f);
	}

	@Test
	public void splashDestroyedWhileLoadingDoesNotCrashItsTask() throws Exception {
		ActivityController<LoadingScreen> controller = Robolectric.buildActivity(LoadingScreen.class).setup();
		// Stopped and destroyed before the loading work ends; that work must still start the main
		// screen.
		controller.pause().stop().destroy();

		assertEquals(MainViewPager.class.getName(),
				LaunchApp.runUntilHandOver(controller.get()).getComponent().getClassName());
	}
}
