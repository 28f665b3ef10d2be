/*
 * Robolectric tests of the home buttons, the info dialog reached from the menu of both pagers, the
 * marked terms in the key's questions, and the search field in the action bar of both pagers.
 * Marked words are clickable spans: clickMarked finds a span by the text it covers and calls its
 * onClick. The tests then read either the custom toast, with its text and picture, or the intent
 * that was started.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.sysadex.antapp.R;

import dormelia.MainViewPager;
import dormelia.WaldViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeInfoSearchTest {

	@Test
	public void homeButtonsOpenTheirPagesAndTheInfoDialog() {
		MainViewPager main = MainViewPagerTest.startMain();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// Pairs each home button with the page Auswahl sends it to.
		int[][] buttonToPage = { { R.id.button1, 2 }, { R.id.button2, 3 }, { R.id.button3, 4 } };
		for (int[] pair : buttonToPage) {
			// Going back to home page 1 first makes each jump visible, and the action bar's tab
			// must follow the pager.
			MainViewPager.setPage(1);
			main.findViewById(pair[0]).performClick();
			assertEquals(pair[1], pager.getCurrentItem());
			assertEquals(pair[1], main.getActionBar().getSelectedNavigationIndex());
		}
		main.findViewById(R.id.button4).performClick();
		assertTrue(MainViewPager.dialog.isShowing());
	}

	@Test
	public void infoDialogOfTheMainPager() {
		MainViewPager main = MainViewPagerTest.startMain();
		checkInfoDialog(main, "Dr. Karl Platzhalter", "Peter Exempel");
	}

	@Test
	public void infoDialogOfTheKey() {
		MainViewPagerTest.startMain();
		WaldViewPager wald = Robolectric.buildActivity(WaldViewPager.class).setup().get();
		checkInfoDialog(wald, "Dr. Jonas Muster", "Lukas Probe");
	}

	/**
	 * Both pagers show the same kind of info dialog; only the two names whose links are checked
	 * differ.
	 */
	private static void checkInfoDialog(Activity activity, String firstName, String secondName) {
		shadowOf(activity).clickMenuItem(R.id.menu_info);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		View section = dialog.findViewById(R.id.lay_hilfe);
		assertEquals(View.GONE, section.getVisibility());
		// Two taps on the header show the help section and then hide it again.
		dialog.findViewById(R.id.exp_hilfe).performClick();
		assertEquals(View.VISIBLE, section.getVisibility());
		dialog.findViewById(R.id.exp_hilfe).performClick();
		assertEquals(View.GONE, section.getVisibility());

		clickMarked((TextView) dialog.findViewById(R.id.dialog_text3_sub), "Clypeus");
		// The toast carries a custom view holding a text and the picture's resource id.
		View toast = ShadowToast.getLatestToast().getView();
		assertEquals("Clypeus ist ein Teil des Kopfskeletts",
				((TextView) toast.findViewById(R.id.textToast)).getText().toString());
		assertEquals(R.drawable.clypeus,
				shadowOf(((ImageView) toast.findViewById(R.id.imageToast)).getDrawable()).getCreatedFromResId());

		TextView info = (TextView) dialog.findViewById(R.id.dialog_info_text);
		// The marked contact address must start a send intent addressed to it.
		clickMarked(info, "kontakt@antapp.example");
		Intent mail = nextStarted();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "kontakt@antapp.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		// Each marked name opens its own staff page, the first name the first page.
		clickMarked(info, firstName);
		assertEquals("http://www.uni.example/staff/mustermann.html", nextStarted().getDataString());
		clickMarked(info, secondName);
		assertEquals("http://www.uni.example/staff/musterfrau.html", nextStarted().getDataString());
	}

	@Test
	public void markedTermsOfTheQuestionsShowTheirExplanation() {
		WaldViewPager key = WaldViewPagerTest.openKey().get();
		// Page 6 of the key has one marked term in its question and another in its first extra
		// text.
		View page6 = WaldViewPagerTest.page(key, 6);
		String[][] terms = { { "Mesosomas", "Mesosoma ist der Mittelkörper" },
				{ "Pronotum", "Pronotum ist die Vorderbrust" } };
		int[] views = { R.id.frage_frage, R.id.frage_zusatz1 };
		int[] pictures = { R.drawable.mesosoma, R.drawable.pronotum };
		for (int i = 0; i < terms.length; i++) {
			clickMarked((TextView) page6.findViewById(views[i]), terms[i][0]);
			View toast = ShadowToast.getLatestToast().getView();
			assertEquals(terms[i][1], ((TextView) toast.findViewById(R.id.textToast)).getText().toString());
			assertEquals(pictures[i],
					shadowOf(((ImageView) toast.findViewById(R.id.imageToast)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void searchFieldsStartAWebSearch() {
		checkSearch(MainViewPagerTest.startMain());
		checkSearch(Robolectric.buildActivity(WaldViewPager.class).setup().get());
	}

	private static void checkSearch(Activity activity) {
		// Idling first lets any posted menu setup run before the search view is read from the
		// options menu.
		shadowOf(Looper.getMainLooper()).idle();
		SearchView search = (SearchView) shadowOf(activity).getOptionsMenu()
				.findItem(R.id.menu_search).getActionView();
		// Submitting the query (second argument true) must start a web search carrying the same
		// text.
		search.setQuery("Formica rufa", true);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_WEB_SEARCH, intent.getAction());
		assertEquals("Formica rufa", intent.getStringExtra(SearchManager.QUERY));
	}

	/** Taps the marked word as LinkMovementMethod does: through the span that covers it. */
	static void clickMarked(TextView view, String word) {
		Spanned text = (Spanned) view.getText();
		for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
			String marked = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
			// Marked text may contain left-to-right marks, so they are removed before comparing it
			// with the plain word.
			if (marked.replace("\u200e", "").equals(word)) {
				span.onClick(view);
				return;
			}
		}
		// The failure message lists the whole text, so a missing or renamed term is easy to see.
		throw new AssertionError(word + " is not marked in: " + text);
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
