/*
 * Robolectric tests of the ten result screens ErgebnisA to ErgebnisJ: the species each names, the
 * picture it opens, its five web links, saving a single find into a file, and the refusal to save
 * while GPS saving is off. The tests share static state on WaldViewPager (coordinates and imageId)
 * and the app's file storage. They build MainViewPager and WaldViewPager first through helpers of
 * the other test classes. Saved finds are located by the SINGLE_FIND file-name pattern and deleted
 * right after reading, so each check sees only its own file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysadex.antapp.R;

import dormelia.MainViewPager;
import dormelia.OpenFileActivity;
import dormelia.WaldViewPager;

import ergebnisse.ErgebnisA;
import ergebnisse.ErgebnisB;
import ergebnisse.ErgebnisC;
import ergebnisse.ErgebnisD;
import ergebnisse.ErgebnisE;
import ergebnisse.ErgebnisF;
import ergebnisse.ErgebnisG;
import ergebnisse.ErgebnisH;
import ergebnisse.ErgebnisI;
import ergebnisse.ErgebnisJ;

import evvivan.FileManager;
import evvivan.ShowImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ErgebnisTest {

	/**
	 * Matches a one or two digit day and month and a four-digit year, then einzelfund, then three
	 * one or two digit time fields, the parts joined by dots and underscores as written.
	 */
	private static final String SINGLE_FIND = "\\d{1,2}\\.\\d{1,2}\\.\\d{4}_einzelfund_\\d{1,2}\\.\\d{1,2}\\.\\d{1,2}\\.sysadex";

	/** Saves through the screen's button and returns the single find it wrote, deleting it. */
	private static String saveAndTakeFind(Activity result) {
		result.findViewById(R.id.weiter_art_a).performClick();
		// The first matching name wins and is deleted after reading, so in a loop each call finds
		// only the file its own click wrote; null means the click saved nothing.
		for (String name : result.fileList())
			if (name.matches(SINGLE_FIND)) {
				String content = FileManager.read(name);
				result.deleteFile(name);
				return content;
			}
		return null;
	}

	@Test
	public void resultReachedThroughTheKeyShowsLinksPicturesAndSavesTheFind() {
		WaldViewPager key = WaldViewPagerTest.openKey().get();
		// Set straight on the static fields so the saved text must carry exactly these
		// coordinates.
		WaldViewPager.latitude = 52.0302;
		WaldViewPager.longitude = 8.5325;
		// The intent the key starts after answer B is handed to ErgebnisA, as the key would start
		// it.
		Intent intent = WaldViewPagerTest.answer(key, 'B');
		ErgebnisA result = Robolectric.buildActivity(ErgebnisA.class, intent).setup().get();
		assertEquals("Formica (R.) sanguinea", ((TextView) result.findViewById(R.id.sang_a)).getText().toString());

		String[] links = { "http://www.ameisenschutzwarte.de", "http://de.wikipedia.org/wiki/Waldameisen",
				"http://ameisenwiki.de/index.php/Formica", "http://www.antweb.org", "http://www.ameisenforum.de" };
		int[] views = { R.id.ergebnis_zusatz2, R.id.ergebnis_zusatz3, R.id.ergebnis_zusatz4,
				R.id.ergebnis_zusatz5, R.id.ergebnis_zusatz6 };
		// The five link views are clicked in order, and each must start a view intent for the URL
		// at the same index.
		for (int i = 0; i < links.length; i++) {
			result.findViewById(views[i]).performClick();
			Intent browser = shadowOf(result).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertEquals(links[i], browser.getDataString());
		}
		result.findViewById(R.id.ameise_art_a2).performClick();
		assertEquals(ShowImage.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		// The picture id travels through the static WaldViewPager.imageId, which must already be
		// set when ShowImage is started.
		assertEquals(R.drawable.eurasia, WaldViewPager.imageId);

		View save = result.findViewById(R.id.weiter_art_a);
		save.performClick();
		assertEquals("gespeichert...", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, save.getVisibility());

		MainViewPager main = MainViewPagerTest.startMain();
		// Page 2 is Meine Funde; idling lets its list pick up the file just written, which must be
		// its only row.
		MainViewPager.setPage(2);
		SettingsBestandTest.idle();
		ListView finds = (ListView) main.findViewById(R.id.ListView1);
		assertEquals(1, finds.getChildCount());
		String name = ((TextView) finds.getChildAt(0)).getText().toString();
		assertTrue(name, name.matches(SINGLE_FIND));
		finds.getChildAt(0).performClick();
		OpenFileActivity find = Robolectric.buildActivity(OpenFileActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		String text = ((TextView) find.findViewById(R.id.open_fileText)).getText().toString();
		// Date and time are matched loosely because they change per run, while the species line
		// and the GPS line must match exactly.
		assertTrue(text, text.matches("Datum: [\\d.]+\nUhrzeit: [\\d.]+\n"
				+ "Blutrote Raubameise \\(Formica \\(R\\.\\) sanguinea\\)\nGPS = 52\\.0302, 8\\.5325"));

		result.onBackPressed();
		assertTrue(result.isFinishing());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void onASmallDenseScreenEachResultShrinksByTheStep() {
		MainViewPagerTest.startMain();
		Robolectric.buildActivity(WaldViewPager.class).setup();
		Class<?>[] results = { ErgebnisA.class, ErgebnisB.class, ErgebnisC.class, ErgebnisD.class, ErgebnisE.class,
				ErgebnisF.class, ErgebnisG.class, ErgebnisH.class, ErgebnisI.class, ErgebnisJ.class };
		for (Class<?> type : results) {
			Activity result = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
			// 22 sp is 33 px on hdpi, and the step of 7 leaves 26 px.
			MainViewPagerTest.assertShrunk(22, result.findViewById(R.id.sang_a));
			MainViewPagerTest.assertShrunk(16, result.findViewById(R.id.ergebnis_zusatz6));
		}
	}

	@Test
	public void nothingIsSavedWhileGpsSavingIsOff() {
		MainViewPager main = MainViewPagerTest.startMain();
		// With GPS saving switched off on the settings page, the save click must leave no file,
		// show the hint toast and keep the button visible for another try.
		SettingsBestandTest.switchGps(main.findViewById(R.id.pager), false);
		Robolectric.buildActivity(WaldViewPager.class).setup();
		ErgebnisD result = Robolectric.buildActivity(ErgebnisD.class).setup().get();

		assertNull(saveAndTakeFind(result));
		assertEquals("Bitte schalten Sie in den App-Settings GPS ein", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, result.findViewById(R.id.weiter_art_a).getVisibility());
		// Only one file may remain: the settings file the main screen writes on start.
		assertEquals(1, main.fileList().length);
	}

	@Test
	public void eachResultShowsAndSavesItsOwnSpecies() {
		MainViewPagerTest.startMain();
		Robolectric.buildActivity(WaldViewPager.class).setup();
		// Columns: the result class, the label shown in sang_a, the species line written to the
		// find, and the drawable its picture opens.
		Object[][] species = {
				{ ErgebnisA.class, "Formica (R.) sanguinea", "Blutrote Raubameise (Formica (R.) sanguinea)", R.drawable.reina_sanguinea },
				{ ErgebnisB.class, "Coptoformica", "Kerbameise (Coptoformica)", R.drawable.coptoformica },
				{ ErgebnisC.class, "Formica uralensis", "Uralameise (Formica uralensis)", R.drawable.uralameise },
				{ ErgebnisD.class, "Serviformica", "Sklavenameise (Serviformica)", R.drawable.serviformica },
				{ ErgebnisE.class, "Formica (F.s.str.) aquilonia",
						"Schwach beborstete Gebirgswaldameise (Formica (F.s.str.) aquilonia)", R.drawable.formica_aquilonia },
				{ ErgebnisF.class, "Formica (F.s.str.) polyctena",
						"Kahlrückige Waldameise (Formica (F.s.str.) polyctena)", R.drawable.formica_polyctena },
				{ ErgebnisG.class, "Formica (F.s.str.) rufa", "Rote Waldameise (Formica (F.s.str.) rufa)", R.drawable.formica_rufa },
				{ ErgebnisH.class, "Formica (F.s.str.) truncorum", "Strunkameise (Formica (F.s.str.) truncorum)",
						R.drawable.formica_truncorum },
				{ ErgebnisI.class, "Formica (F.s.str.) pratensis", "Wiesen-Waldameise (Formica (F.s.str.) pratensis)",
						R.drawable.formica_pratensis },
				{ ErgebnisJ.class, "Formica (F.s.str.) lugubris",
						"Stark beborstete Gebirgswaldameise (Formica (F.s.str.) lugubris)", R.drawable.formica_lugubris } };
		for (Object[] row : species) {
			Activity result = Robolectric.buildActivity(((Class<?>) row[0]).asSubclass(Activity.class)).setup().get();
			String where = ((Class<?>) row[0]).getSimpleName();
			assertEquals(where, row[1], ((TextView) result.findViewById(R.id.sang_a)).getText().toString());
			result.findViewById(R.id.ameise_art_a).performClick();
			assertEquals(where, row[3], WaldViewPager.imageId);
			String saved = saveAndTakeFind(result);
			// The expected ending uses whatever the static coordinate fields hold now, printed the
			// way Java prints doubles.
			assertTrue(where + ": " + saved, saved.endsWith("\n" + row[2] + "\nGPS = " + WaldViewPager.latitude
					+ ", " + WaldViewPager.longitude));
		}
	}
}
