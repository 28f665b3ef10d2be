/*
 * Robolectric tests of the Meine Funde page and the screens it opens. They cover the two lists,
 * one for single finds and one for inventories, their empty hints, opening a row in
 * OpenFileActivity, notes kept across reopening, and deleting by long tap or by the delete button.
 * They also check text shrinking on hdpi and the map of an inventory. mainWithFinds seeds one file
 * of each kind through FileManager.save before turning to page 2. row and open expect exactly one
 * row, so leftover files make a test fail early.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.MapFragment;
import com.sysadex.antapp.R;

import dormelia.MainViewPager;
import dormelia.MapActivity;
import dormelia.OpenFileActivity;

import evvivan.FileManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FundeTest {

	/** Opens Meine Funde with one single find and one inventory saved as their screens do. */
	private static MainViewPager mainWithFinds() {
		MainViewPager main = MainViewPagerTest.startMain();
		// The first argument picks the kind: 0 yields an einzelfund name and 1 a bestand name, as
		// the list checks below expect. Species 6 is later shown as the Rote Waldameise.
		FileManager.save(0, 6, "GPS = 52.0302, 8.5325");
		FileManager.save(1, 0, "Kerbameise (Coptoformica) = 3\nGPS = 51.25, 7.125");
		MainViewPager.setPage(2);
		// Idling lets both lists load the files just saved.
		SettingsBestandTest.idle();
		return main;
	}

	private static View row(MainViewPager main, int list) {
		ListView view = (ListView) main.findViewById(list);
		assertEquals(1, view.getChildCount());
		return view.getChildAt(0);
	}

	private static OpenFileActivity open(MainViewPager main, int list) {
		row(main, list).performClick();
		// The row click only records an intent, so the activity is built from it the way the
		// system would start it.
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(OpenFileActivity.class, intent).setup().get();
	}

	@Test
	public void listsShowHintsWhenEmptyAndFindsByKindAndDeleteOnLongTap() {
		MainViewPager main = MainViewPagerTest.startMain();
		MainViewPager.setPage(2);
		assertEquals(View.VISIBLE, main.findViewById(R.id.textHinweis).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.textHinweis2).getVisibility());

		// A fresh main screen is started, now with one file of each kind, so the first hint is
		// expected to be gone.
		main = mainWithFinds();
		assertEquals(View.GONE, main.findViewById(R.id.textHinweis).getVisibility());
		String single = ((TextView) row(main, R.id.ListView1)).getText().toString();
		String inventory = ((TextView) row(main, R.id.ListView2)).getText().toString();
		assertTrue(single, single.contains("_einzelfund_"));
		assertTrue(inventory, inventory.contains("_bestand_"));

		row(main, R.id.ListView2).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(OpenFileActivity.class.getName(), intent.getComponent().getClassName());
		// The opened screen gets its title, the file name and the file's full content as extras.
		assertEquals("bestandaufnahme", intent.getStringExtra("name"));
		assertEquals(inventory, intent.getStringExtra("fileName"));
		assertEquals(FileManager.read(inventory), intent.getStringExtra("inhalt"));

		row(main, R.id.ListView1).performLongClick();
		assertEquals("Datei löschen?", ((TextView) MainViewPager.jaNeinDialog
				.findViewById(R.id.dialog_frage_filename)).getText().toString());
		MainViewPager.jaNeinDialog.findViewById(R.id.dialog_frage_ja).performClick();
		// Idling lets the list refresh after the file is deleted, and the empty list must bring
		// the hint back.
		SettingsBestandTest.idle();
		assertFalse(Arrays.asList(main.fileList()).contains(single));
		assertEquals(0, ((ListView) main.findViewById(R.id.ListView1)).getChildCount());
		assertEquals(View.VISIBLE, main.findViewById(R.id.textHinweis).getVisibility());
	}

	@Test
	public void openFindKeepsItsNoteAndPositionOverSavesAndReopens() {
		MainViewPager main = mainWithFinds();
		OpenFileActivity find = open(main, R.id.ListView1);
		assertEquals("Einzelfund:", text(find, R.id.open_beschreibungText));
		String body = text(find, R.id.open_fileText);
		assertTrue(body, body.endsWith("Rote Waldameise (Formica (F.s.str.) rufa)\nGPS = 52.0302, 8.5325"));
		Spanned shown = (Spanned) ((TextView) find.findViewById(R.id.open_fileText)).getText();
		// Three coloured spans are expected in the shown body.
		assertEquals(3, shown.getSpans(0, shown.length(), ForegroundColorSpan.class).length);

		View save = find.findViewById(R.id.open_speichern);
		EditText note = (EditText) find.findViewById(R.id.open_notizEingabe);
		// An empty, a one-line and a two-line note must each come back unchanged after saving and
		// reopening, while the body stays as first shown.
		for (String written : new String[] { "", "Nest am Wegrand", "Nest am Wegrand\nzweiter Hügel" }) {
			// The save button stays hidden until the note field is tapped.
			assertEquals(View.INVISIBLE, save.getVisibility());
			note.performClick();
			assertEquals(View.VISIBLE, save.getVisibility());
			note.setText(written);
			save.performClick();
			// Finishing before reopening makes each round read the stored file, not the screen
			// that is still open.
			find.finish();

			find = open(main, R.id.ListView1);
			save = find.findViewById(R.id.open_speichern);
			note = (EditText) find.findViewById(R.id.open_notizEingabe);
			assertEquals(body, text(find, R.id.open_fileText));
			assertEquals(written, note.getText().toString());
		}

		String fileName = text(find, R.id.open_fileName);
		find.findViewById(R.id.open_delete).performClick();
		// The latest dialog is the confirmation the delete button opened; yes must finish the
		// screen and remove the file.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_frage_ja).performClick();
		assertTrue(find.isFinishing());
		assertFalse(Arrays.asList(main.fileList()).contains(fileName));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void onASmallDenseScreenTheOpenFindShrinksByTheStep() {
		OpenFileActivity find = open(mainWithFinds(), R.id.ListView1);
		// 24 sp is 36 px on hdpi and 29 px after the step; the delete dialog's 20 sp text becomes
		// 23 px.
		MainViewPagerTest.assertShrunk(24, find.findViewById(R.id.open_beschreibungText));
		find.findViewById(R.id.open_delete).performClick();
		MainViewPagerTest.assertShrunk(20, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_frage_filename));
	}

	@Test
	public void mapShowsTheFindAtItsPosition() {
		MainViewPager main = mainWithFinds();
		OpenFileActivity inventory = open(main, R.id.ListView2);
		assertEquals("Bestandsaufnahme:", text(inventory, R.id.open_beschreibungText));
		inventory.findViewById(R.id.open_map).performClick();
		Intent intent = shadowOf(inventory).getNextStartedActivity();

		MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
		MapFragment fragment = (MapFragment) map.getFragmentManager().findFragmentById(R.id.location_map);
		// The map fragment's view is read as text listing the marker with its coordinates, the
		// camera position and zoom, and whether my-location is on.
		String shown = ((TextView) fragment.getView()).getText().toString();
		assertTrue(shown, shown.contains("Kerbameise (Coptoformica) = 3\nbei 51.25, 7.125"));
		assertTrue(shown, shown.contains("Kamera: 51.25, 7.125, Zoom 16.0"));
		assertTrue(shown, shown.contains("Mein Standort: an"));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
