/*
 * Robolectric tests of MainViewPager, the five-page main screen. They cover its tabs and pager
 * kept in step, the back key, the settings item, shrinking texts on hdpi, and location fixes
 * written into static coordinates. startMain and assertShrunk are shared with the other test
 * classes, which build the main screen through startMain first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sysadex.antapp.R;

import dormelia.MainViewPager;
import dormelia.WaldViewPager;

import evvivan.FileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainViewPagerTest {

	static MainViewPager startMain() {
		MainViewPager main = Robolectric.buildActivity(MainViewPager.class).setup().get();
		// Idling runs the work the start posted to the main looper before any check.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** On a small hdpi screen a text of this many sp is shrunk by the pagers' step of 7 pixels. */
	static void assertShrunk(float sp, View view) {
		// hdpi has a density of 1.5, so for example 20 sp is 30 px and 23 px after the step; the
		// delta allows for float rounding.
		assertEquals(sp * 1.5f - 7, ((TextView) view).getTextSize(), 0.01f);
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void onASmallDenseScreenTextsShrinkByTheStep() {
		MainViewPager main = startMain();
		// The static dialogs built at start shrink as well as the page views.
		assertShrunk(20, MainViewPager.appDialog.findViewById(R.id.dialog_frage_filename));
		assertShrunk(18, MainViewPager.dialog.findViewById(R.id.exp_hilfe));
		assertShrunk(24, main.findViewById(R.id.settings));
		assertShrunk(20, main.findViewById(R.id.button1));
		assertShrunk(16, main.findViewById(R.id.textHinweis2));
		assertShrunk(24, main.findViewById(R.id.bestandsaufnahme));
		assertShrunk(24, main.findViewById(R.id.bestimmung));
	}

	@Test
	public void opensOnHomeWithFiveTabsInStepAndAllPagesCreated() {
		MainViewPager main = startMain();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		ActionBar bar = main.getActionBar();

		assertEquals(5, bar.getTabCount());
		// Five pager children mean every page view exists at once, not only the shown one and its
		// neighbours.
		assertEquals(5, pager.getChildCount());
		// Page 1 is home and page 0 is settings.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, bar.getSelectedNavigationIndex());
		// Starting writes the default settings file.
		assertEquals("gps=1;save=0;synch=0;scroll=1;", FileManager.read("settings.sysadex"));

		// Selecting a tab moves the pager, and setPage moves the selected tab.
		bar.getTabAt(3).select();
		assertEquals(3, pager.getCurrentItem());
		MainViewPager.setPage(4);
		assertEquals(4, bar.getSelectedNavigationIndex());
	}

	@Test
	public void backGoesHomeThenAsksBeforeClosing() {
		MainViewPager main = startMain();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		MainViewPager.setPage(3);

		// Back from another page goes home without a dialog. Back on home asks first: no keeps the
		// activity, and yes finishes it.
		main.onBackPressed();
		assertEquals(1, pager.getCurrentItem());
		assertFalse(MainViewPager.appDialog.isShowing());

		main.onBackPressed();
		assertTrue(MainViewPager.appDialog.isShowing());
		MainViewPager.appDialog.findViewById(R.id.dialog_frage_nein).performClick();
		assertFalse(MainViewPager.appDialog.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		MainViewPager.appDialog.findViewById(R.id.dialog_frage_ja).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void settingsItemTogglesBetweenSettingsAndTheLastPage() {
		MainViewPager main = startMain();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		MainViewPager.setPage(3);

		// The settings item goes to page 0, and a second tap returns to the page shown before,
		// here page 3.
		shadowOf(main).clickMenuItem(R.id.menu_settings);
		assertEquals(0, pager.getCurrentItem());
		shadowOf(main).clickMenuItem(R.id.menu_settings);
		assertEquals(3, pager.getCurrentItem());
	}

	@Test
	public void locationFixesFeedTheCoordinatesOfBothPagers() {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// The last known GPS position is read when the main screen starts.
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(52.03, 8.53));

		startMain();
		assertEquals(52.03, MainViewPager.latitude, 0);
		assertEquals(8.53, MainViewPager.longitude, 0);

		shadowOf(locations).simulateLocation(fix(51.5, 7.25));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(51.5, MainViewPager.latitude, 0);
		assertEquals(7.25, MainViewPager.longitude, 0);

		// Once WaldViewPager exists, new fixes also reach its own static coordinates.
		Robolectric.buildActivity(WaldViewPager.class).setup();
		shadowOf(locations).simulateLocation(fix(50.1, 9.9));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(50.1, WaldViewPager.latitude, 0);
		assertEquals(9.9, WaldViewPager.longitude, 0);
	}

	private static Location fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		return location;
	}
}
