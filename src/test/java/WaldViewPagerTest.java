/*
 * Tests of the identification key for wood ants. It is opened from page 4 of MainViewPager and
 * shown in WaldViewPager, where answering A or B on a question page either moves to the next page
 * and unlocks it, or starts one of the Ergebnis result activities. openKey replays the button's
 * start intent in a fresh activity. page finds a question page's view by its heading, unlocked
 * checks the lock state, and answer taps a choice and returns the started intent. The key keeps
 * its state in static WaldViewPager members (getPage, getAntwort, getErgebnis, setPageVisible,
 * imageId), which tests read and set directly across activity instances.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysadex.antapp.R;

import dormelia.MainViewPager;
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

import evvivan.ShowImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WaldViewPagerTest {

	/** Opens the key as the Waldameise page's button does. */
	static ActivityController<WaldViewPager> openKey() {
		MainViewPager main = MainViewPagerTest.startMain();
		MainViewPager.setPage(4);
		main.findViewById(R.id.button_bestimmung).performClick();
		// Uses the intent the button started, so the key is built exactly as the button would
		// launch it.
		Intent intent = shadowOf(main).getNextStartedActivity();
		ActivityController<WaldViewPager> key = Robolectric.buildActivity(WaldViewPager.class, intent).setup();
		SettingsBestandTest.idle();
		return key;
	}

	/** The view of the question page at this position, found by its heading. */
	static View page(WaldViewPager key, int position) {
		// ViewPager children need not be in position order, so a page is matched by comparing its
		// heading text with the adapter's title for that position.
		ViewPager pager = (ViewPager) key.findViewById(R.id.pager);
		CharSequence title = pager.getAdapter().getPageTitle(position);
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView heading = (TextView) pager.getChildAt(i).findViewById(R.id.frage_ueberschrift);
			if (heading != null && heading.getText().toString().equals(title))
				return pager.getChildAt(i);
		}
		throw new AssertionError("no page " + position);
	}

	/**
	 * A page counts as unlocked when both answers are enabled; the picture's clickability must
	 * agree with them.
	 */
	static boolean unlocked(WaldViewPager key, int position) {
		View page = page(key, position);
		boolean enabled = page.findViewById(R.id.frage_auswahl1).isEnabled();
		assertEquals(enabled, page.findViewById(R.id.frage_auswahl2).isEnabled());
		assertEquals(enabled, page.findViewById(R.id.frage_bild).isClickable());
		// The third choice must be disabled on every page checked, whether locked or not.
		assertFalse(page.findViewById(R.id.frage_auswahl3).isEnabled());
		return enabled;
	}

	/** Taps answer A or B of the page on screen, as a user can only if it is enabled. */
	static Intent answer(WaldViewPager key, char answer) {
		// Always taps the page now on screen; the enabled check keeps a test from answering a
		// locked page.
		View choice = page(key, WaldViewPager.getPage())
				.findViewById(answer == 'A' ? R.id.frage_auswahl1 : R.id.frage_auswahl2);
		assertTrue(choice.isEnabled());
		choice.performClick();
		SettingsBestandTest.idle();
		// Null when the answer only moved to another page; reading the intent also removes it, so
		// the next call sees only newer starts.
		return shadowOf(key).getNextStartedActivity();
	}

	@Test
	public void waldameisePageShowsItsTextAndPictureAndOpensTheKey() {
		MainViewPager main = MainViewPagerTest.startMain();
		MainViewPager.setPage(4);
		String text = ((TextView) main.findViewById(R.id.bestimmung2)).getText().toString();
		assertTrue(text, text.startsWith("Name: Waldameise"));
		assertTrue(((ImageView) main.findViewById(R.id.best_image)).getDrawable() instanceof BitmapDrawable);

		main.findViewById(R.id.button_bestimmung).performClick();
		assertEquals(WaldViewPager.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void longPathEndsOnErgebnisJWithOnlyThePassedPagesUnlocked() {
		WaldViewPager key = openKey().get();
		// Ten tabs; the key opens on page 1 with pages 2 to 9 locked and without pictures.
		assertEquals(10, key.getActionBar().getTabCount());
		assertEquals(1, WaldViewPager.getPage());
		for (int position = 2; position <= 9; position++) {
			assertFalse(unlocked(key, position));
			assertNull(((ImageView) page(key, position).findViewById(R.id.frage_bild)).getDrawable());
		}

		// Path: A on pages 1 to 4, B on page 5 (jumping to page 7, so page 6 is skipped), then A
		// on pages 7 and 8, ending on page 9.
		int[] pages = { 1, 2, 3, 4, 5, 7, 8 };
		String answers = "AAAABAA";
		for (int i = 0; i < pages.length; i++) {
			assertEquals(pages[i], WaldViewPager.getPage());
			assertNull(answer(key, answers.charAt(i)));
			// getAntwort stores 1 for answer A and 2 for answer B on the answered page.
			assertEquals(answers.charAt(i) == 'A' ? 1 : 2, WaldViewPager.getAntwort(pages[i]));
			assertTrue(unlocked(key, WaldViewPager.getPage()));
			// A page's picture is present only once the page is unlocked.
			assertNotNull(((ImageView) page(key, WaldViewPager.getPage()).findViewById(R.id.frage_bild)).getDrawable());
		}
		assertEquals(9, WaldViewPager.getPage());
		assertEquals(9, key.getActionBar().getSelectedNavigationIndex());
		assertEquals(ErgebnisJ.class.getName(), answer(key, 'B').getComponent().getClassName());
		// Page 6, skipped by the B answer on page 5, stays locked.
		assertFalse(unlocked(key, 6));
	}

	@Test
	public void shortPathEndsOnErgebnisB() {
		WaldViewPager key = openKey().get();
		answer(key, 'A');
		// A on page 1 leads to page 2, and B there starts ErgebnisB; nothing from page 3 on gets
		// unlocked.
		assertEquals(ErgebnisB.class.getName(), answer(key, 'B').getComponent().getClassName());
		for (int position = 3; position <= 9; position++)
			assertFalse(unlocked(key, position));
	}

	@Test
	public void everyAnswerLeadsWhereTheKeySays() {
		WaldViewPager key = openKey().get();
		// page, then for A and for B: the page or result screen it leads to and the result number
		Object[][] rules = {
				{ 1, 2, 0, ErgebnisA.class, 1 }, { 2, 3, 0, ErgebnisB.class, 2 },
				{ 3, 4, 0, ErgebnisC.class, 3 }, { 4, 5, 0, ErgebnisD.class, 4 }, { 5, 6, 0, 7, 0 },
				{ 6, ErgebnisF.class, 6, ErgebnisG.class, 7 }, { 7, 8, 0, ErgebnisE.class, 5 },
				{ 8, 9, 0, ErgebnisH.class, 8 }, { 9, ErgebnisI.class, 9, ErgebnisJ.class, 10 } };
		// For example, row { 6, ErgebnisF.class, 6, ErgebnisG.class, 7 } means that on page 6
		// answer A starts ErgebnisF with result 6 and answer B starts ErgebnisG with result 7.
		for (Object[] rule : rules) {
			int position = (Integer) rule[0];
			for (int choice = 0; choice < 2; choice++) {
				// Unlocks the page first because answer() asserts the choice is enabled; page 1 is
				// unlocked from the start.
				if (position > 1)
					WaldViewPager.setPageVisible(position, true);
				WaldViewPager.setPage(position);
				SettingsBestandTest.idle();
				char letter = choice == 0 ? 'A' : 'B';
				Intent result = answer(key, letter);
				Object target = rule[1 + 2 * choice];
				String where = "page " + position + " answer " + letter;
				if (target instanceof Integer) {
					assertNull(where, result);
					assertEquals(where, target, WaldViewPager.getPage());
					assertTrue(where, unlocked(key, (Integer) target));
				} else
					assertEquals(where, ((Class<?>) target).getName(), result.getComponent().getClassName());
				// Checked after every answer, so a move to a page must report 0 even right after
				// an answer that set a result.
				assertEquals(where, rule[2 + 2 * choice], WaldViewPager.getErgebnis());
				assertEquals(where, choice + 1, WaldViewPager.getAntwort(position));
			}
		}
	}

	/**
	 * Under the hdpi qualifier, MainViewPagerTest.assertShrunk compares each text with its base
	 * size: 22 for headings, 18 for answers, the search field and the help text, and 24 for the
	 * settings view.
	 */
	@Test
	@Config(qualifiers = "hdpi")
	public void onASmallDenseScreenTheKeyShrinksByTheStep() {
		WaldViewPager key = openKey().get();
		for (int position = 1; position <= 9; position++) {
			MainViewPagerTest.assertShrunk(22, page(key, position).findViewById(R.id.frage_ueberschrift));
			MainViewPagerTest.assertShrunk(18, page(key, position).findViewById(R.id.frage_auswahl1));
		}
		MainViewPagerTest.assertShrunk(24, key.findViewById(R.id.settings));
		// The search field has no app R constant, so it is found through the framework's id name
		// at run time.
		View search = shadowOf(key).getOptionsMenu().findItem(R.id.menu_search).getActionView();
		MainViewPagerTest.assertShrunk(18,
				search.findViewById(key.getResources().getIdentifier("android:id/search_src_text", null, null)));
		shadowOf(key).clickMenuItem(R.id.menu_info);
		MainViewPagerTest.assertShrunk(18, ShadowDialog.getLatestDialog().findViewById(R.id.exp_hilfe));
	}

	@Test
	public void answersSurviveARotationAndBackLeadsOut() {
		ActivityController<WaldViewPager> controller = openKey();
		answer(controller.get(), 'A');
		answer(controller.get(), 'A');
		// Recreating the activity as on rotation keeps the unlocked pages and stored answers,
		// since they live in static state.
		controller.recreate();
		SettingsBestandTest.idle();
		WaldViewPager key = controller.get();
		assertTrue(unlocked(key, 2));
		assertTrue(unlocked(key, 3));
		assertFalse(unlocked(key, 4));
		assertEquals(1, WaldViewPager.getAntwort(2));

		// The settings menu item toggles: from page 3 it goes to page 0, and pressed again it
		// returns to page 3.
		WaldViewPager.setPage(3);
		shadowOf(key).clickMenuItem(R.id.menu_settings_frage);
		assertEquals(0, WaldViewPager.getPage());
		shadowOf(key).clickMenuItem(R.id.menu_settings_frage);
		assertEquals(3, WaldViewPager.getPage());

		// The first back press from page 3 returns to page 1 without finishing; a second back
		// press on page 1 finishes the activity.
		key.onBackPressed();
		assertEquals(1, WaldViewPager.getPage());
		assertFalse(key.isFinishing());
		key.onBackPressed();
		assertTrue(key.isFinishing());
	}

	@Test
	public void tappedQuestionPictureOpensFullScreenUntilLeft() {
		WaldViewPager key = openKey().get();
		// The picture of a locked page is not clickable; answering A on page 1 unlocks page 2's
		// picture.
		assertFalse(page(key, 2).findViewById(R.id.frage_bild).isClickable());
		answer(key, 'A');
		page(key, 2).findViewById(R.id.frage_bild).performClick();
		Intent intent = shadowOf(key).getNextStartedActivity();
		assertEquals(ShowImage.class.getName(), intent.getComponent().getClassName());
		// The tapped picture's drawable is handed over through the static imageId.
		assertEquals(R.drawable.frage2, WaldViewPager.imageId);

		ActivityController<ShowImage> viewer = Robolectric.buildActivity(ShowImage.class, intent).setup();
		ImageView image = (ImageView) viewer.get().findViewById(R.id.imageView1);
		// The viewer shows that drawable as a 160-pixel-wide bitmap with MATRIX scaling.
		assertEquals(160, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
		// Pausing the viewer finishes it, so leaving the full-screen view closes it.
		viewer.pause();
		assertTrue(viewer.get().isFinishing());
	}
}
