/*
 * Checks two small helpers. Speichern.speichern writes a fixed text to MyFile.txt in the app's
 * files directory. SDK16.postOnAnimation defers a runnable to the next animation frame instead of
 * running it at once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sysadex.antapp.R;

import dormelia.MainViewPager;
import dormelia.WaldViewPager;

import evvivan.Speichern;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telrovan.SDK16;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void speichernWritesMyFile() throws Exception {
		MainViewPagerTest.startMain();
		// Both pagers are built first, and the file is then looked for in WaldViewPager's files
		// directory.
		WaldViewPager wald = Robolectric.buildActivity(WaldViewPager.class).setup().get();

		Speichern.speichern();

		File file = new File(wald.getFilesDir(), "MyFile.txt");
		assertEquals("man i am cool", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}

	@Test
	public void postOnAnimationRunsOnTheNextFrame() {
		MainViewPager main = MainViewPagerTest.startMain();
		View view = main.findViewById(R.id.pager);
		AtomicBoolean ran = new AtomicBoolean();

		SDK16.postOnAnimation(view, () -> ran.set(true));
		assertFalse(ran.get());

		// 20 ms of main-looper time covers one frame at 60 Hz, about 16.7 ms, so the posted
		// runnable must have run by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		assertTrue(ran.get());
	}
}
