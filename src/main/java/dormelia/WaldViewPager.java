/*
 * Runs a ten-page, swipeable question sequence for identifying an ant, with a settings page at
 * position 0 and question pages at positions 1 to 9, kept in step with action bar tabs. Answers
 * and per-question flags live in static arrays, so the question fragments can read and write them
 * through static methods without holding a reference to the activity. onCreate sizes the text,
 * builds the help dialog, restores or clears those arrays, starts location updates and then wires
 * pager, tabs and page listener together. The last location fix is kept in public static fields,
 * and a menu offers the help dialog, a settings toggle and a web search.
 */
package dormelia;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sysadex.antapp.R;

import zenratec.FrageA;
import zenratec.FrageB;
import zenratec.FrageC;
import zenratec.FrageD;
import zenratec.FrageE;
import zenratec.FrageF;
import zenratec.FrageG;
import zenratec.FrageH;
import zenratec.FrageI;
import zenratec.SettingsFrage;

import evvivan.ClickableText;
import evvivan.ZoomOutPageTransformer;

public class WaldViewPager extends FragmentActivity implements ActionBar.TabListener, LocationListener {

    /**
     * Static so the static pager helpers below can reach it; it is replaced with a new instance on
     * every onCreate.
     */
    private static AppSectionsPagerAdapter mAppSectionsPagerAdapter;
    /**
     * The static setPage and getPage read this field, so they must only be called after onCreate
     * has assigned it.
     */
    private static ViewPager mViewPager;
    /**
     * Holds whatever setErgebnis last stored and starts at 0; nothing in this class changes it
     * apart from that setter.
     */
    private static int ergebnis = 0;
    /**
     * One flag per question page 2 to 9, stored at index position minus 2; 1 means marked, 0 means
     * not.
     */
    private static int[] fragenListe = new int[8];
    /**
     * One answer slot per page 1 to 9, stored at index position minus 1; 0 is the cleared value.
     */
    private static int[] antworten = new int[9];
    /**
     * The application context rather than the activity, handed out through getContext and passed
     * to ClickableText.
     */
    private static Context context;
	/**
	 * Either 0 or 7, set by berechneSchriftgroese; when non-zero it is subtracted from the sizes
	 * of the search text and the help dialog texts.
	 */
	private static int textSize = 0;
	/**
	 * The page the settings button returns to; it starts at 1, the first question page.
	 */
	public static int lastUsed = 1;
	private int width;
	private int height;
	private LocationManager locationManager;
	private String provider;
	/**
	 * Both coordinates stay 0 until onLocationChanged receives a first fix.
	 */
	public static double longitude = 0;
	public static double latitude = 0;
    public static Bitmap image = null;
	private Dialog dialog;
	private ViewGroup rootWald;

	public static Typeface font;
	public static Typeface font_bold;
	public static Typeface font_italic;
	public static Typeface font_bold_italic;
	public static int imageId;

    // Speichern des Ergebnis.
	public static void setErgebnis(int zahl) {
		ergebnis = zahl;
	}

    // Rückgabe des Ergebnis.
	public static int getErgebnis() {
		return ergebnis;
	}

    // Beenden/Verschwinden der Popup (Toast), wenn Tab/Seite gewechselt wird.
	private void cancelToast() {
		if (ClickableText.toast != null) { ClickableText.toast.cancel(); }
	}

    // Funktion um die Antwort zu speichern.
    public static void setAntwort(int position, int antwort) {
        // Positions run from 1 to 9, so page 1 writes index 0 and page 9 writes index 8; any other
        // position throws ArrayIndexOutOfBoundsException.
        antworten[position - 1] = antwort;
    }

    // Antwort zurückschicken.
    public static int getAntwort(int position) {
        return antworten[position - 1];
    }

    // Seite im ViewPager setzen.
    public static void setPage(int position) {
        // The second argument animates the move, so the ZoomOutPageTransformer runs as on a swipe.
        mViewPager.setCurrentItem(position, true);
    }

    // Position der aktuellen Seite im ViewPager.
    public static int getPage() {
        return mViewPager.getCurrentItem();
    }

    // Resetten der Liste der markierten Fragen.
    private void resetListe() {
        for (int i = 0; i < fragenListe.length; i++) { fragenListe[i] = 0; }
    }

    // Resetten der Antworten.
    private void resetAntworten() {
        for (int i = 0; i < antworten.length; i++) { antworten[i] = 0; }
    }

    // Rückgabe der Farbe, wenn die Frage markiert ist, sonst ein leerer String.
    public static String getFrageString(int position) {
        // Valid for positions 2 to 9; for example position 2 reads index 0 and yields the colour
        // string only if that flag is 1.
        return fragenListe[position - 2] == 1 ? "#cc0029" : "";
    }

    // Rückgabe, ob die Frage markiert ist oder nicht.
    public static boolean getFrage(int position) {
        return fragenListe[position - 2] == 1;
    }

    // Setzen, ob die Frage markiert ist oder nicht.
    public static void setPageVisible(int position, boolean status) {
        if (status) {
            // Uses the same position minus 2 mapping as getFrage, so position 9 writes index 7.
            fragenListe[position - 2] = 1;
        } else {
            fragenListe[position - 2] = 0;
        }
    }

    // Wird z.B. beim Drehen des Handys aufgerufen.
    // Gespeichert werden die Liste der Fragen und die Antworten.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate, or the arrays are not restored after a
        // rotation.
        outState.putIntArray("mySavedFragenArray", fragenListe);
        outState.putIntArray("mySavedAntwortenArray", antworten);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_viewpager);

		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // The adapter is built before the pager lookup because setAdapter and the tab loop below
        // both read it.
        mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager());
		// Assigned before setupHelpInfoDialog, which passes this context to ClickableText.
		context = this.getApplicationContext();

        // Must run before setupHelpInfoDialog, since the dialog reads getTextSize to shrink its
        // texts.
        berechneSchriftgroese();
		setupHelpInfoDialog();

        // The restored arrays replace the static ones, so values survive even when the static
        // fields were reset along with the process.
        if (savedInstanceState != null) {
            // Nach dem Drehen werden die Liste mit den Fragen und die Antworten wiederhergestellt.
            fragenListe = savedInstanceState.getIntArray("mySavedFragenArray");
            antworten = savedInstanceState.getIntArray("mySavedAntwortenArray");
        } else {
            resetListe();
            resetAntworten();
        }

        // GPS Überprüfen
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // Passing false lets getBestProvider return a provider matching fine accuracy even if it
        // is currently disabled.
        provider = locationManager.getBestProvider(criteria, false);
        Location location = locationManager.getLastKnownLocation(provider);

		// Updates arrive at most once a minute and only after a move of at least 10 metres;
		// onPause removes them again.
		locationManager.requestLocationUpdates(provider, 60000, 10, this);

        // The last known fix seeds latitude and longitude at once, so they need not wait up to a
        // minute for the first update.
        if (location != null) {  onLocationChanged(location); }

		font = Typeface.createFromAsset(getAssets(), "font.ttf");
		font_bold = Typeface.createFromAsset(getAssets(), "font_bold.ttf");
		font_italic = Typeface.createFromAsset(getAssets(), "font_italic.ttf");
		font_bold_italic = Typeface.createFromAsset(getAssets(), "font_bold_italic.ttf");

		rootWald = (ViewGroup) findViewById(R.id.toast_layout_root);

		// ActionBar mit Tabs wird eingerichtet.
		final ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setLogo(R.drawable.fake);

		// Der ViewPager wird eingerichtet.
		mViewPager = (ViewPager) findViewById(R.id.pager);
		// Setting the adapter before the tabs are added matters, because adding the first tab may
		// select it and call onTabSelected, which uses mViewPager.
		mViewPager.setAdapter(mAppSectionsPagerAdapter);
		mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		// With a limit of 10 every one of the ten pages stays attached, so answers shown in
		// question fragments are not rebuilt on every swipe.
		mViewPager.setOffscreenPageLimit(10);
		// Überprüfen wann Seite gewechselt wird und dann:
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {

				// Tab und Spinner wird bei Seitenwechsel ausgewählt bzw. ausgewählt werden.
                actionBar.getTabAt(position).select();

				// Beenden/Verschwinden der Popup (Toast), wenn Tab/Seite gewechselt wird.
				ViewParent root = WaldViewPager.this.findViewById(android.R.id.content).getParent();
				// Dismisses a term explanation popup left open on the previous page.
				cancelToast();

				// The search starts at the parent of the content view, so it can reach views that
				// sit outside the page content.
				findAndUpdateSpinner(root, position);
            }

            // Findet den Spinner im Fenster.
            private boolean findAndUpdateSpinner(Object root, int position) {
                // Depth-first search that stops at the first Spinner found and selects the entry
                // matching the page index.
                if (root instanceof Spinner) {
                    Spinner spinner = (Spinner) root;
                    spinner.setSelection(position);
                    return true;
                } else if (root instanceof ViewGroup && ((ViewGroup)root).getId() != android.R.id.content) {
                    // The condition above skips the content view itself, so spinners inside the
                    // question pages are never changed; only views elsewhere in the window are
                    // searched.
                    for (int ii = 0; ii < ((ViewGroup)root).getChildCount(); ii++) {
                        if (findAndUpdateSpinner(((ViewGroup)root).getChildAt(ii), position)) {
                            return true;
                        }
                    }
                    // Returning false lets the caller continue with the next sibling, so the first
                    // match in view order wins.
                    return false;
                } else { return false; }
            }
        });

        // Für jede Seite wird ein App-Tab (oben, neben dem App-Logo) hinzugefügt.
        for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {
            // One tab per page, titled from getPageTitle, so tab index and page index always
            // match; selecting a tab calls onTabSelected, and a page change selects the tab again,
            // which ends because setting the same item changes nothing.
            actionBar.addTab(actionBar.newTab().setText(mAppSectionsPagerAdapter.getPageTitle(i)).setTabListener(this));
        }

        // Starts on the first question page instead of the settings page at position 0.
        mViewPager.setCurrentItem(1, true);
	}

    @Override
	public void onBackPressed() {
		cancelToast();

		// Wenn der Benutzer sich auf der ersten Fragen-Seite befindet, wird die Activity verlassen, sonst geht es zur ersten Fragen-Seite.
		if (mViewPager.getCurrentItem() == 1) {
			// Only page 1 leaves the activity; from page 0 or page 6, for example, back first
			// returns to page 1.
			super.onBackPressed();
		} else {
			mViewPager.setCurrentItem(1, true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Das Menü wird erstellt.
		getMenuInflater().inflate(R.menu.bottom_bar_frage, menu);

        // Fügt die Suchleiste hinzu.
		MenuItem searchItem = menu.findItem(R.id.menu_search);
		final SearchView searchView = (SearchView) searchItem.getActionView();
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		if (searchManager != null) {
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		}
		// Einstellungen für die Suchleiste.
		searchView.setQueryHint("Im Web suchen...");
		// Looks up the text field inside the SearchView by its platform id name, because the
		// widget offers no direct accessor to style the query text.
		int searchSrcTextId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
		TextView searchText = (TextView) searchView.findViewById(searchSrcTextId);
		searchText.setTypeface(font);
		searchText.setTextColor(Color.parseColor("#5e3929"));
		
		// When textSize is 7, the text shrinks by 7 pixels; when it is 0 the size stays as
		// inflated.
		if (getTextSize() != 0){
			searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, searchText.getTextSize() - WaldViewPager.getTextSize());
		}

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {

				// Entfernt die Suchleiste, nachdem man klickt.
				searchView.onActionViewCollapsed();

				// Öffnet den Browser und führt die Suche durch.
				Intent search = new Intent(Intent.ACTION_WEB_SEARCH);
				// ACTION_WEB_SEARCH hands the query to whatever app handles web searches, so the
				// query leaves this activity.
				search.putExtra(SearchManager.QUERY, query);
				startActivity(search);
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stellt fest welches Menüitem ausgewählt wurde.
		boolean done = true;
		// done stays true for the two handled items and otherwise takes the framework's answer.
		switch (item.getItemId()) {

		// Öffnet das Hilfe- und Infofenster.
		case R.id.menu_info:
			dialog.show();
			break;

		// Der Zahnradknopf wechselt zwischen der Settings-Seite und der zuletzt benutzten Seite.
		case R.id.menu_settings_frage:
			// Toggle example: on page 4 a press stores lastUsed 4 and shows page 0; a second press
			// returns to page 4.
			if (mViewPager.getCurrentItem() == 0) {
				mViewPager.setCurrentItem(lastUsed, true);
			} else {
				// Stored before switching, since after setCurrentItem(0) the current item would
				// already be 0.
				lastUsed = mViewPager.getCurrentItem();
				mViewPager.setCurrentItem(0, true);
			}
			break;

		default:
			done = super.onOptionsItemSelected(item);
			break;

		}
		return done;
	}

	// Layout des Hilfe- und Infofensters.
	private void setupHelpInfoDialog() {

        // The dialog is built once here and only shown later from the info menu item, so all texts
        // and listeners are set up front.
        dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialog_info);
		// A transparent window background lets the shape of the dialog_info layout show instead of
		// the default dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		Button textBedienung = (Button) dialog.findViewById(R.id.exp_bedingung);
		Button textHilfe = (Button) dialog.findViewById(R.id.exp_hilfe);
		Button textInfo = (Button) dialog.findViewById(R.id.exp_informationen);

		TextView textDialog = (TextView) dialog.findViewById(R.id.dialog_text1);
		TextView textDialog1 = (TextView) dialog.findViewById(R.id.dialog_text1_sub);

		TextView textDialog2 = (TextView) dialog.findViewById(R.id.dialog_text2);
		TextView textDialog3 = (TextView) dialog.findViewById(R.id.dialog_text2_sub);

		TextView textDialog4 = (TextView) dialog.findViewById(R.id.dialog_text3);
		TextView textDialog5 = (TextView) dialog.findViewById(R.id.dialog_text3_sub);

		ImageView bild1 = (ImageView) dialog.findViewById(R.id.dialog_bild1);
		ImageView bild2 = (ImageView) dialog.findViewById(R.id.dialog_bild2);

		final LinearLayout lay = (LinearLayout) dialog.findViewById(R.id.lay_bedingung);
		final LinearLayout lay2 = (LinearLayout) dialog.findViewById(R.id.lay_hilfe);
		final LinearLayout lay3 = (LinearLayout) dialog.findViewById(R.id.lay_info);

		textBedienung.setText("Bedienung der App");
		textHilfe.setText("Funktionalität der App");
		textInfo.setText("Allgemeine Informationen");

        // Anleitung für AntApp.
        textDialog.setText("- Wischfunktion:");
		textDialog1.setText("Zum Navigieren können Sie entweder auf die Tabs zurückgreifen oder Sie wischen das Fenster nach links oder rechts");

		textDialog2.setText("- Zoomfunktion:");
		textDialog3.setText("Wenn Sie auf das Bild klicken, können Sie es mit 2 Fingern vergrößern bzw. verkleinern");

		textDialog4.setText("- Erklärungshilfe:");

		// LinkMovementMethod is needed so the clickable spans added by ClickableText react to
		// touches.
		textDialog5.setMovementMethod(LinkMovementMethod.getInstance());
		// ClickableText.addClickablePart receives the HTML text, the application context and
		// rootWald and returns the text set as spannable, so its spans stay clickable.
		textDialog5.setText(ClickableText.addClickablePart(
				Html.fromHtml("Fremd/Fachwörtern die unterstrichen sind " +
						"(z.B. \u200eClypeus\u200e), bieten bei Klicken auf das " +
						"Wort eine einfache Erklärung inklusive Bild. " +
						"Darüber hinaus kann mit Auswahl der Lupe in der " +
						"oberen Leiste, im Internet weitergesucht werden."), context, rootWald),
				TextView.BufferType.SPANNABLE);
		bild1.setImageResource(R.drawable.swipe);
		bild2.setImageResource(R.drawable.swipe_bild);

        // Allgemeine Informationen zu AntApp.
        final TextView infoText = (TextView) dialog.findViewById(R.id.dialog_info_text);
		// A new Typeface is created from the assets here instead of using the static font field,
		// which onCreate only fills after this method has run.
		infoText.setTypeface(Typeface.createFromAsset(getAssets(), "font.ttf"));
		infoText.setMovementMethod(LinkMovementMethod.getInstance());
		infoText.setText(ClickableText.addClickablePart(Html.fromHtml("" +
				"Diese App ist im Rahmen der Bachelor-Arbeit von uns, " +
				"Max Mustermann und Erika Musterfrau, an der " +
				"Universität Bielefeld entstanden.<br><br>" +

				"Wir möchten Herrn Dipl.-Biol. Hans Beispiel für die " +
				"Zurverfügungstellung der Ameisen-Bestimmungsbilder, aus seinem " +
				"Buch Waldameisen-Fibel [Beispiel, Hans (2012). Waldameisen-Fiebel. " +
				"Schauenburg: ASW Hessen] bedanken.<br><br>" +

				"Insbesondere danken wir Herrn \u200eDr. Jonas Muster\u200e von der " +
				"Fakultät für Biologie / Experimentelle Ökologie und Ökosystembiologie " +
				"der Universität Bielefeld und Herrn \u200eLukas Probe\u200e von der " +
				"Fakultät für Biologie / Experimentelle Ökologie und Ökosystembiologie " +
				"der Universität Bielefeld, ohne deren großzügige Hilfe und Kompetenzen " +
				"diese Arbeit nicht zustande gekommen wäre.<br><br>" +

				"AntApp wird im Rahmen unserer Master-Arbeit weiterentwickelt, " +
				"ausgeweitet und automatisch aktualisiert.<br><br>" +

				"Fragen, Anregungen, etc. bitte per Mail an: \u200ekontakt@antapp.example\u200e<br><br>" +

				"Viel Spaß mit AntApp!"), context, rootWald), TextView.BufferType.SPANNABLE);

		TextView hilfeText1 = (TextView) dialog.findViewById(R.id.dialog_hilfe_text1);
		TextView hilfeText2 = (TextView) dialog.findViewById(R.id.dialog_hilfe_text1_sub);

		TextView hilfeText3 = (TextView) dialog.findViewById(R.id.dialog_hilfe_text2);
		TextView hilfeText4 = (TextView) dialog.findViewById(R.id.dialog_hilfe_text2_sub);

		TextView hilfeText5 = (TextView) dialog.findViewById(R.id.dialog_hilfe_text3);
		TextView hilfeText6 = (TextView) dialog.findViewById(R.id.dialog_hilfe_text3_sub);

		TextView hilfeText7 = (TextView) dialog.findViewById(R.id.dialog_hilfe_text4);
		TextView hilfeText8 = (TextView) dialog.findViewById(R.id.dialog_hilfe_text4_sub);

		TextView hilfeText9 = (TextView) dialog.findViewById(R.id.dialog_hilfe_text5);
		TextView hilfeText10 = (TextView) dialog.findViewById(R.id.dialog_hilfe_text5_sub);

		hilfeText1.setTypeface(Typeface.createFromAsset(getAssets(), "font_italic.ttf"));
		hilfeText2.setTypeface(Typeface.createFromAsset(getAssets(), "font.ttf"));

		hilfeText3.setTypeface(Typeface.createFromAsset(getAssets(), "font_italic.ttf"));
		hilfeText4.setTypeface(Typeface.createFromAsset(getAssets(), "font.ttf"));

		hilfeText5.setTypeface(Typeface.createFromAsset(getAssets(), "font_italic.ttf"));
		hilfeText6.setTypeface(Typeface.createFromAsset(getAssets(), "font.ttf"));

		hilfeText7.setTypeface(Typeface.createFromAsset(getAssets(), "font_italic.ttf"));
		hilfeText8.setTypeface(Typeface.createFromAsset(getAssets(), "font.ttf"));

		hilfeText9.setTypeface(Typeface.createFromAsset(getAssets(), "font_italic.ttf"));
		hilfeText10.setTypeface(Typeface.createFromAsset(getAssets(), "font.ttf"));

        // Funktionalität von AntApp.
        hilfeText1.setText("- Bestandsaufnahme");
		hilfeText2.setText("Die Bestandsaufnahme hilft, wenn mehrere Nester vorhanden sind die Sie bestimmen möchten.");

		hilfeText3.setText("- Meine Funde");
		hilfeText4.setText("Hier werden all Ihre gespeicherten Funde angezeigt. Bei erneutem Speichern im Bestandsaufnahme-Fenster (z.B. nach Modifizieren der Informationen) wird die alte Kopie der Datei nicht gelöscht. Bei Bedarf kann diese Handlung (manuelles Speichern) wie folgt durchgeführt werden:\n\nEntweder durch das lange Klicken auf die Datei, oder durch das Drücken des entsprechenden Symbols bei der \"geöffneten\" Datei.\n\nDas Öffnen der Datei, geschieht durch das Klicken auf die Datei.");

		hilfeText5.setText("- Die Karte");
		hilfeText6.setText("Um die Koordination zu vereinfachen, bietet AntApp die Möglichkeit den Fund auf der Karte anzeigen zu lassen. Die Karte zeigt den Fundort anhand eines roten Pins, und Ihre jetzige Position mithilfe eines blauen Kreises.\n\nDiese Funktion erscheint als kleine Weltkarte, wenn Sie den jeweiligen Fund öffnen.");

		hilfeText7.setText("- GPS");
		hilfeText8.setText("Um die bestmögliche GPS-Lokalisierung zu gewährleisten, wird aufgrund der Notwendigkeit der Verbindungsherstellung zum jeweiligen Satelliten empfohlen vor dem Speichern des Fundes ca. 30 Sekunden zu warten.");

		hilfeText9.setText("- Bestimmung");
		hilfeText10.setText("Die Bestimmungsfunktion hilft bei der Bestimmung der gefundenen Ameise.\n\nFolgen Sie einfach dem Bestimmungsguide, der Sie zur richtigen Waldameise führt.");

		// Auf kleinen Bildschirmen werden auch hier die Schriftgrößen angepasst.
		if (getTextSize() != 0){
			// Same shrink rule as the search field: each size is reduced by textSize only on small
			// displays.
			textBedienung.setTextSize(TypedValue.COMPLEX_UNIT_PX, textBedienung.getTextSize() - WaldViewPager.getTextSize());
			textDialog.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDialog.getTextSize() - WaldViewPager.getTextSize());
			textDialog1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDialog1.getTextSize() - WaldViewPager.getTextSize());
			textDialog2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDialog2.getTextSize() - WaldViewPager.getTextSize());
			textDialog3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDialog3.getTextSize() - WaldViewPager.getTextSize());
			textDialog4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDialog4.getTextSize() - WaldViewPager.getTextSize());
			textDialog5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDialog5.getTextSize() - WaldViewPager.getTextSize());
			textHilfe.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHilfe.getTextSize() - WaldViewPager.getTextSize());
			textInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textInfo.getTextSize() - WaldViewPager.getTextSize());
			infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, infoText.getTextSize() - WaldViewPager.getTextSize());
			
			hilfeText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText1.getTextSize() - WaldViewPager.getTextSize());
			hilfeText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText2.getTextSize() - WaldViewPager.getTextSize());
			hilfeText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText3.getTextSize() - WaldViewPager.getTextSize());
			hilfeText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText4.getTextSize() - WaldViewPager.getTextSize());
			hilfeText5.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText5.getTextSize() - WaldViewPager.getTextSize());
			hilfeText6.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText6.getTextSize() - WaldViewPager.getTextSize());
			hilfeText7.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText7.getTextSize() - WaldViewPager.getTextSize());
			hilfeText8.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText8.getTextSize() - WaldViewPager.getTextSize());
			hilfeText9.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText9.getTextSize() - WaldViewPager.getTextSize());
			hilfeText10.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText10.getTextSize() - WaldViewPager.getTextSize());
		}

		textBedienung.setTypeface(Typeface.createFromAsset(getAssets(), "font.ttf"));
		textDialog.setTypeface(Typeface.createFromAsset(getAssets(), "font_italic.ttf"));
		textDialog1.setTypeface(Typeface.createFromAsset(getAssets(), "font.ttf"));
		textDialog2.setTypeface(Typeface.createFromAsset(getAssets(), "font_italic.ttf"));
		textDialog3.setTypeface(Typeface.createFromAsset(getAssets(), "font.ttf"));
		textDialog4.setTypeface(Typeface.createFromAsset(getAssets(), "font_italic.ttf"));
		textDialog5.setTypeface(Typeface.createFromAsset(getAssets(), "font.ttf"));
		textHilfe.setTypeface(Typeface.createFromAsset(getAssets(), "font.ttf"));
		textInfo.setTypeface(Typeface.createFromAsset(getAssets(), "font.ttf"));

        // Die ausklappbaren Bereiche sind zu Beginn ausgeblendet.
		lay.setVisibility(View.GONE);
		// All three sections start collapsed; each heading button below toggles its own section
		// between GONE and VISIBLE.
		lay2.setVisibility(View.GONE);
		lay3.setVisibility(View.GONE);

		// GONE is checked rather than VISIBLE, so a section in any other state is hidden on the
		// first click.
		textBedienung.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stellt fest ob der Text sichtbar oder unsichtbar ist.
				if (lay.getVisibility() == View.GONE) {
					// Macht den Text sichtbar.
					lay.setVisibility(View.VISIBLE);
				} else {
					// Macht den Text unsichtbar.
					lay.setVisibility(View.GONE);
				}
			}
		});

		textHilfe.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Same toggle as above, for the functionality section.
				if (lay2.getVisibility() == View.GONE) {
					lay2.setVisibility(View.VISIBLE);
				} else {
					lay2.setVisibility(View.GONE);
				}
			}
		});

		textInfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (lay3.getVisibility() == View.GONE) {
					lay3.setVisibility(View.VISIBLE);
				} else {
					lay3.setVisibility(View.GONE);
				}
			}
		});

	}


	/**
	 * Called both for taps on a tab and for the select() in onPageSelected; in the latter case the
	 * pager is already on that position.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Wenn der entsprechende Tab ausgewählt wird, dann wird die entsprechende Seite angezeigt.
		mViewPager.setCurrentItem(tab.getPosition(), true);
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

	// "Kontext" für verschiedene Methoden.
	public static Context getContext() {
		// Returns null until onCreate has run for the first time.
		return context;
	}

	/**
	 * Read by the fragments and this class to decide whether to shrink text; 0 means no change.
	 */
	public static int getTextSize(){
		return textSize;
	}

    private void berechneSchriftgroese() {
        // Berechnet die Schriftgröße.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		width = size.x;
		height = size.y;
		// Either side at 480 pixels or less counts as small: a 480 by 800 display gives 7, while
		// 720 by 1280 leaves the value untouched.
		if (width <= 480 || height <= 480) {
			textSize = 7;
		}
	}

    // Beim Pausieren der Activity werden die GPS-Updates beendet.
	@Override
	protected void onPause() {

		super.onPause();
		// Stops location updates while the activity is not in the foreground; onResume registers
		// them again.
		locationManager.removeUpdates(this);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

    // Methode die beim Starten oder Wiederaufrufen der Activity gestartet wird.
    // Bei vielen Activities ist das immer dann, wenn sie wieder im Vordergrund erscheint.
	@Override
	protected void onResume() {

		super.onResume();
		// Registers with the provider chosen in onCreate, so getBestProvider is not asked again on
		// resume.
		locationManager.requestLocationUpdates(provider, 60000, 10, this);
	}

	// GPS: Speichert die neue Position, wenn sie sich geändert hat.
	@Override
	public void onLocationChanged(Location location) {
		// Only the latest fix is kept; earlier positions are overwritten.
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	@Override
	public void onProviderDisabled(String provider) { }
	@Override
	public void onProviderEnabled(String provider) { }

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) { }

    // Die Inhalte der ViewPager-Seiten (Titel und Layout) werden definiert.
    public static class AppSectionsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The adapter creates a new fragment for a position whenever the pager asks for one and
         * cannot restore a saved one.
         */
        public AppSectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Rückgabe des Fragments für die Position.
        @Override
        public Fragment getItem(int i) {
            Fragment fragment = null;
            // Positions 0 to 9 match the count returned by getCount and the titles in
            // getPageTitle; any other index returns null.
            switch (i) {
                case 0: fragment = new SettingsFrage(); break;
                case 1: fragment = new FrageA(); break;
                case 2: fragment = new FrageB(); break;
                case 3: fragment = new FrageC(); break;
                case 4: fragment = new FrageD(); break;
                case 5: fragment = new FrageE(); break;
                case 6: fragment = new FrageF(); break;
                case 7: fragment = new FrageG(); break;
                case 8: fragment = new FrageH(); break;
                case 9: fragment = new FrageI(); break;
            }
            return fragment;
        }

        // Rückgabe der Anzahl an Seiten (Nummer muss stimmen)
        @Override
        public int getCount() {
            // Must stay equal to the number of cases in getItem and getPageTitle, since the tab
            // loop and the pager both use it.
            return 10;
        }

        // Legt die Breite der Seite fest.
        @Override
        public float getPageWidth(int position) {
            // The settings page takes 60 percent of the normal width, for example 1.0 becomes 0.6,
            // so part of the next page stays visible beside it.
            return position == 0 ? super.getPageWidth(position) * 0.6f : super.getPageWidth(position);
        }

        // Rückgabe der Titel
        @Override
        public CharSequence getPageTitle(int position) {
            // The titles become the tab texts and keep the same index order as the fragments in
            // getItem.
            String titel = null;
            switch (position) {
                case 0: titel = "Settings"; break;
                case 1: titel = "Einkerbung"; break;
                case 2: titel = "Einbuchtung"; break;
                case 3: titel = "Farbe"; break;
                case 4: titel = "Stirndreieck"; break;
                case 5: titel = "Haare"; break;
                case 6: titel = "Beborstung"; break;
                case 7: titel = "Hinterhaupt"; break;
                case 8: titel = "Pigmentierung"; break;
                case 9: titel = "Mesosoma"; break;
            }
            return titel;
        }
	}

}
