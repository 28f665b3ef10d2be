/*
 * Robolectric tests that click the app's real views on the settings list and on the inventory page
 * of MainViewPager, then check toasts, visibility and the text written through FileManager.
 * settingsBox finds a settings row by its exact label, and struck and switchGps build on it. idle
 * advances the main looper so that posted work runs before list rows are read. The tests start
 * from MainViewPagerTest.startMain and use static MainViewPager state (latitude, longitude,
 * setPage), so a test's setup must come before the clicks that read it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sysadex.antapp.R;

import dormelia.MainViewPager;
import dormelia.WaldViewPager;

import evvivan.FileManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsBestandTest {

	/**
	 * Runs the main-looper tasks that fall due within the next 100 ms of Robolectric's clock;
	 * callers use it after adding rows or changing a spinner, before reading the list's children.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The checkbox of the settings row with this label on the settings page below this view. */
	static CheckBox settingsBox(View page, String label) {
		// Only rows that currently exist as ListView children are searched, not every adapter
		// item, so a row that is not laid out counts as missing.
		ListView list = (ListView) page.findViewById(R.id.listView1);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (((TextView) row.findViewById(R.id.textView1)).getText().toString().equals(label))
				return (CheckBox) row.findViewById(R.id.checkBox1);
		}
		// An unknown label fails the calling test at once instead of returning null.
		throw new AssertionError("no settings row " + label);
	}

	/** Whether the label of the settings row with this label is drawn struck through. */
	static boolean struck(View page, String label) {
		// Assumes the checkbox and its label share the checkbox's direct parent as their row.
		View row = (View) settingsBox(page, label).getParent();
		return (((TextView) row.findViewById(R.id.textView1)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
	}

	/**
	 * Clicks only when the state differs, because each click toggles the box; asking for the
	 * current state does nothing and shows no toast.
	 */
	static void switchGps(View page, boolean on) {
		CheckBox gps = settingsBox(page, "GPS speichern");
		if (gps.isChecked() != on)
			gps.performClick();
	}

	/**
	 * Defaults checked first: GPS on and not struck through, Autosave off.
	 */
	@Test
	public void ticksWriteTheSettingsFileAndToast() {
		MainViewPager main = MainViewPagerTest.startMain();
		View page = main.findViewById(R.id.pager);
		assertTrue(settingsBox(page, "GPS speichern").isChecked());
		assertFalse(settingsBox(page, "Autosave").isChecked());
		assertFalse(struck(page, "GPS speichern"));

		// Each click toggles one box and toasts the label followed by "aktiviert" or
		// "deaktiviert".
		settingsBox(page, "GPS speichern").performClick();
		assertEquals("GPS speichern deaktiviert", ShadowToast.getTextOfLatestToast());
		settingsBox(page, "Autosave").performClick();
		assertEquals("Autosave aktiviert", ShadowToast.getTextOfLatestToast());
		// Four key=value; pairs in a fixed order: after the two clicks gps went 1 to 0 and save 0
		// to 1, while synch=0 and scroll=1 keep their defaults.
		assertEquals("gps=0;save=1;synch=0;scroll=1;", FileManager.read("settings.sysadex"));

		// A second, separately built activity shows the toggled states, so its rows reflect the
		// stored settings rather than the first activity's views.
		WaldViewPager wald = Robolectric.buildActivity(WaldViewPager.class).setup().get();
		View rebuilt = wald.findViewById(R.id.pager);
		assertFalse(settingsBox(rebuilt, "GPS speichern").isChecked());
		assertTrue(settingsBox(rebuilt, "Autosave").isChecked());
		assertFalse(struck(rebuilt, "Autosave"));
		settingsBox(rebuilt, "Autoscroll").performClick();
		assertEquals("Autoscroll deaktiviert", ShadowToast.getTextOfLatestToast());
		// Toggling Autoscroll rewrites the whole file with only scroll changed to 0.
		assertEquals("gps=0;save=1;synch=0;scroll=0;", FileManager.read("settings.sysadex"));
	}

	@Test
	public void inventoryOfTwoSpeciesIsSavedWithItsPosition() {
		MainViewPager main = MainViewPagerTest.startMain();
		// Coordinates are set directly on the static fields, so the save below has a position
		// without a location fix.
		MainViewPager.latitude = 52.0302;
		MainViewPager.longitude = 8.5325;
		MainViewPager.setPage(3);
		ListView list = (ListView) main.findViewById(R.id.list);
		View hint = ((View) list.getParent()).findViewById(R.id.textHinweis);
		View save = main.findViewById(R.id.bestand_speichern);
		// With no rows the hint is shown and the save button is hidden.
		assertEquals(View.VISIBLE, hint.getVisibility());
		assertEquals(View.INVISIBLE, save.getVisibility());

		main.findViewById(R.id.imageAddButton).performClick();
		idle();
		assertEquals(View.GONE, hint.getVisibility());
		// Row 0 gets spinner entry 3 counted up twice (count 2); row 1 gets entry 7 counted once
		// (count 1).
		pick(list, 0, 3, 2);
		main.findViewById(R.id.imageAddButton).performClick();
		idle();
		pick(list, 1, 7, 1);
		View first = list.getChildAt(0);
		// imageButton1 counts down: row 0 goes 2 to 1, and row 1 goes 1 to 0 and stays at 0 on the
		// second press, so a count never goes negative.
		first.findViewById(R.id.imageButton1).performClick();
		assertEquals("1", ((TextView) first.findViewById(R.id.editText1)).getText().toString());
		list.getChildAt(1).findViewById(R.id.imageButton1).performClick();
		list.getChildAt(1).findViewById(R.id.imageButton1).performClick();
		assertEquals("0", ((TextView) list.getChildAt(1).findViewById(R.id.editText1)).getText().toString());

		// Editing rows shows the save button, and saving hides it again.
		assertEquals(View.VISIBLE, save.getVisibility());
		save.performClick();
		assertEquals(View.INVISIBLE, save.getVisibility());
		String[] files = main.fileList();
		String saved = null;
		// Saved inventories are named date_bestand_time.sysadex; if several match, the last one
		// listed is read.
		for (String name : files)
			if (name.matches("\\d{1,2}\\.\\d{1,2}\\.\\d{4}_bestand_\\d{1,2}\\.\\d{1,2}\\.\\d{1,2}\\.sysadex"))
				saved = FileManager.read(name);
		// Entry 3 is written as Uralameise and entry 7 as Rote Waldameise; the row with count 0 is
		// still written, and the GPS line uses the static coordinates.
		assertTrue(saved, saved.matches("Datum: [\\d.]+\nUhrzeit: [\\d.]+\n"
				+ "Uralameise \\(Formica uralensis\\) = 1\n"
				+ "Rote Waldameise \\(Formica \\(F\\.s\\.str\\.\\) rufa\\) = 0\n"
				+ "GPS = 52\\.0302, 8\\.5325"));
	}

	/** Chooses entry of the species list in a row and counts up. */
	private static void pick(ListView list, int row, int species, int count) {
		((Spinner) list.getChildAt(row).findViewById(R.id.spinner1)).setSelection(species);
		// Lets the posted spinner selection take effect before the count-up clicks on
		// imageButton2.
		idle();
		for (int i = 0; i < count; i++)
			list.getChildAt(row).findViewById(R.id.imageButton2).performClick();
	}

	@Test
	public void rowsStayBetweenNoneAndTenAndNothingIsSavedWithoutGps() {
		MainViewPager main = MainViewPagerTest.startMain();
		switchGps(main.findViewById(R.id.pager), false);
		MainViewPager.setPage(3);
		ListView list = (ListView) main.findViewById(R.id.list);
		// Twelve adds give only 10 rows, so the list is capped at ten.
		for (int i = 0; i < 12; i++)
			main.findViewById(R.id.imageAddButton).performClick();
		idle();
		assertEquals(10, list.getAdapter().getCount());
		// Twelve presses of the minus button empty the list without going below zero rows, and the
		// save button is hidden again.
		for (int i = 0; i < 12; i++)
			main.findViewById(R.id.minusButton).performClick();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.bestand_speichern).getVisibility());

		main.findViewById(R.id.imageAddButton).performClick();
		main.findViewById(R.id.bestand_speichern).performClick();
		assertEquals("Bitte schalten Sie in den App-Settings GPS ein", ShadowToast.getTextOfLatestToast());
		// Only one file exists, presumably the settings file rewritten when switchGps turned GPS
		// off, so no inventory was saved without GPS.
		assertEquals(1, main.fileList().length);
	}
}
