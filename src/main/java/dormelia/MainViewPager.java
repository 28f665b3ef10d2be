/*
 * Hosts the app's main screen: a five-page pager kept in step with action-bar tabs, plus dialogs,
 * fonts and GPS coordinates published through static fields for the page fragments to read.
 * onCreate must run first. It fixes the text-size reduction, builds the dialogs that read it,
 * starts location updates and writes a default settings file if absent. Only then does it wire the
 * adapter, page listener and tabs and jump to the Home page. A tab click moves the pager and a
 * swipe selects the matching tab and spinner, so both routes end on the same index; back, the
 * settings item and search steer that same pager.
 */
package dormelia;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import com.sysadex.antapp.R;

import evvivan.ClickableText;
import evvivan.FileManager;
import evvivan.ZoomOutPageTransformer;

import java.io.FileOutputStream;
import java.io.IOException;

import selvizo.Auswahl;
import selvizo.BestandFund;
import selvizo.FundBearbeiten;
import selvizo.Settings;
import selvizo.Waldameise;

/**
 * Serves as its own tab listener and location listener, so the tab callbacks and the location
 * callbacks below are invoked by the action bar and the location service on this activity.
 */
public class MainViewPager extends FragmentActivity implements ActionBar.TabListener, LocationListener
{
	// ----- Variables -----
	public static FragmentManager fragmentManager;
	/**
	 * Help-dialog views, assigned by setDialog so other classes can fill in a title, picture and
	 * text before showing a help popup.
	 */
	public static ImageView bild;
	public static TextView ueberschrift;
	public static TextView beschreibung;
	/**
	 * Last coordinates reported by onLocationChanged; both stay 0.0 until the first fix arrives,
	 * so readers cannot tell "no fix yet" from a real position at 0,0.
	 */
	public static double longitude;
	public static double latitude;
	/**
	 * Delete-confirmation dialog built by setJaNeinDialog; its yes button deletes whatever file
	 * nameDerDatei names at click time.
	 */
	public static Dialog jaNeinDialog;
	/**
	 * Exit-confirmation dialog, shown by onBackPressed when the Home page is active.
	 */
	public static Dialog appDialog;
	/**
	 * Info dialog with three collapsible sections, opened from the info menu item.
	 */
	public static Dialog dialog;
	public static Dialog helpDialog;
	/**
	 * File name the delete dialog acts on; it must be set before jaNeinDialog is shown, since the
	 * dialog reads it only when yes is pressed.
	 */
	public static String nameDerDatei;
	/**
	 * Typefaces loaded once in onCreate; the search field uses font, so onCreate must have run
	 * before the options menu is built.
	 */
	public static Typeface font;
	public static Typeface font_bold;
	public static Typeface font_italic;
	public static Typeface font_bold_italic;
	AppSectionsPagerAdapter mAppSectionsPagerAdapter;
	/**
	 * Static so that setPage and the static accessors can reach it; it is null until onCreate
	 * assigns it, so setPage before that throws.
	 */
	private static ViewPager mViewPager;
	private LocationManager locationManager;
	private ViewGroup root;
	private String provider;
	/**
	 * Application context stored in onCreate and returned by getContext; the dialog builders read
	 * it, which is why onCreate stores it before calling them.
	 */
	private static Context context;
	private int width;
	private int height;

	// -----Schriftgröße----
	private static int textSize = 0;

	// ----- zuletzt genutzte Seite -----
	public static int lastUsed = 1;

	// -----setzt aktuellen View -----
	public static void setPage(int position)
	{
		// Any page change made here also fires the page listener from onCreate, so the tab and
		// spinner follow.
		mViewPager.setCurrentItem(position);
	}

	//-------- Beendet Toast-----
	private void cancelToast()
	{
		// The toast is owned by ClickableText and may never have been created, hence the null
		// check before cancelling.
		if (ClickableText.toast != null)
			ClickableText.toast.cancel();
	}

	// ----- Hilfe Dialog Layout -----
	private void setDialog()
	{
		// Builds a dialog whose three views are published through the static fields; the dialog
		// object itself stays local to this method.
		Dialog helpDialog = new Dialog(this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setCancelable(true);
		helpDialog.setContentView(R.layout.dialog_erklaerung);
		helpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ueberschrift = (TextView) helpDialog.findViewById(R.id.text_erklaerung);
		bild = (ImageView) helpDialog.findViewById(R.id.image_erklaerung);
		beschreibung = (TextView) helpDialog.findViewById(R.id.beschreibung_erklaerung);
	}

	// ----- Frage, ob App verlassen werden soll
	private void appVerlassenDialog()
	{
		// Reuses the shared yes/no layout; only the texts and the yes action differ from the
		// delete dialog below.
		appDialog = new Dialog(this);
		appDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		appDialog.setContentView(R.layout.dialog_ja_nein);
		appDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		final TextView dateiName = (TextView) appDialog.findViewById(R.id.dialog_frage_filename);
		final Button ja = (Button) appDialog.findViewById(R.id.dialog_frage_ja);
		final Button nein = (Button) appDialog.findViewById(R.id.dialog_frage_nein);

		// textSize is 0 on normal screens and 7 on small ones, so only small displays shrink each
		// text by 7 pixels.
		if (getTextSize() != 0)
		{
			dateiName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateiName.getTextSize() - getTextSize());
			ja.setTextSize(TypedValue.COMPLEX_UNIT_PX, ja.getTextSize() - getTextSize());
			nein.setTextSize(TypedValue.COMPLEX_UNIT_PX, nein.getTextSize() - getTextSize());
		}

		dateiName.setText("App schließen?");
		ja.setText("Ja");
		nein.setText("Nein");
		dateiName.setTypeface(Typeface
				.createFromAsset(getContext().getAssets(), "font.ttf"));
		ja.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
				"font.ttf"));
		nein.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
				"font.ttf"));

		// Yes dismisses first and then finishes the activity; dismissing avoids leaving a showing
		// dialog attached to a finishing window.
		ja.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				appDialog.dismiss();
				MainViewPager.this.finish();
			}
		});

		nein.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				appDialog.dismiss();
			}
		});
	}

	// ----- Datei löschen Dialog -----
	private void setJaNeinDialog()
	{
		// Shares the yes/no layout with the exit dialog but deletes a file instead of closing the
		// app.
		jaNeinDialog = new Dialog(this);
		jaNeinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		jaNeinDialog.setContentView(R.layout.dialog_ja_nein);
		jaNeinDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		final TextView dateiName = (TextView) jaNeinDialog
				.findViewById(R.id.dialog_frage_filename);
		final Button ja = (Button) jaNeinDialog.findViewById(R.id.dialog_frage_ja);
		final Button nein = (Button) jaNeinDialog.findViewById(R.id.dialog_frage_nein);

		// Same small-screen reduction as in the exit dialog.
		if (getTextSize() != 0)
		{
			dateiName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateiName.getTextSize() - getTextSize());
			ja.setTextSize(TypedValue.COMPLEX_UNIT_PX, ja.getTextSize() - getTextSize());
			nein.setTextSize(TypedValue.COMPLEX_UNIT_PX, nein.getTextSize() - getTextSize());
		}

		dateiName.setText("Datei löschen?");
		ja.setText("Ja");
		nein.setText("Nein");
		dateiName.setTypeface(Typeface
				.createFromAsset(getContext().getAssets(), "font.ttf"));
		ja.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
				"font.ttf"));
		nein.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
				"font.ttf"));

		ja.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The delete runs against the application context. The list of finds is then
				// refreshed so the removed file disappears before the dialog closes.
				FileManager.deleteFile(nameDerDatei, getContext());
				Toast.makeText(getContext(), "gelöscht...", Toast.LENGTH_SHORT)
						.show();
				FundBearbeiten.updateListe();
				jaNeinDialog.dismiss();
			}
		});

		nein.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				jaNeinDialog.dismiss();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Order in this method matters: later steps depend on values set by earlier ones.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_viewpager);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

		mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager());
		// Stored before the dialog builders run, because they call getContext for fonts and file
		// access.
		context = getApplicationContext();

		// Must precede the dialog setup, since every builder checks getTextSize to shrink its
		// texts.
		berechneSchriftgroese();
		setupHelpInfoDialog();
		setDialog();
		setJaNeinDialog();
		appVerlassenDialog();

		// ----- GPS Standort -----
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		// Passing false lets a provider be chosen even if it is disabled, so the last known
		// location below may be null.
		provider = locationManager.getBestProvider(criteria, false);
		Location location = locationManager.getLastKnownLocation(provider);
		// Requests an update at most every 60000 ms and only after at least 10 m of movement;
		// onPause removes this and onResume registers it again.
		locationManager.requestLocationUpdates(provider, 60000, 10, this);

		// Seeds latitude and longitude with the cached fix so they are not 0.0 while waiting for
		// the first update.
		if (location != null) onLocationChanged(location);

		font = Typeface.createFromAsset(getAssets(), "font.ttf");
		font_bold = Typeface.createFromAsset(getAssets(), "font_bold.ttf");
		font_italic = Typeface.createFromAsset(getAssets(), "font_italic.ttf");
		font_bold_italic = Typeface.createFromAsset(getAssets(), "font_bold_italic.ttf");

		// Looked up after setupHelpInfoDialog has already run, so the ClickableText calls there
		// receive whatever root held at that time.
		root = (ViewGroup) findViewById(R.id.toast_layout_root);

		// ----- Action Bar -----
		final ActionBar actionBar = getActionBar();
		// Tabs mode is required before tabs are added; each tab maps by index to one pager page.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setLogo(R.drawable.fake);

		// ----- Settings Datei anlegen ----
		if (!FileManager.isFile("settings.sysadex")) try
		{
			// The default settings file is written only when none exists, so user changes are
			// never overwritten; a write failure is only logged and startup continues.
			final FileOutputStream fos = getContext().openFileOutput(
					"settings.sysadex", Context.MODE_PRIVATE);
			fos.write("gps=1;save=0;synch=0;scroll=1;".getBytes());
			fos.close();
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}

		// ----- ViewPager Adapter -----
		mViewPager = (ViewPager) findViewById(R.id.pager);
		// The adapter is set before the tabs are added, because adding the first tab selects it
		// and calls onTabSelected, which moves this pager.
		mViewPager.setAdapter(mAppSectionsPagerAdapter);
		mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		// With a limit of 6 and only 5 pages, every page fragment stays alive when swiping instead
		// of being destroyed and recreated.
		mViewPager.setOffscreenPageLimit(6);
		// Runs whenever the visible page changes, whether by swipe, tab or code, and mirrors the
		// new index onto the tab bar and a spinner.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				// -----Spinneractionbar sync ---
				actionBar.getTabAt(position).select();

				// -----Spinner sync auf aktuelle Ansicht---
				final ViewParent root = findViewById(android.R.id.content)
						.getParent();
				// A toast from the previous page would otherwise stay on screen over the new one.
				cancelToast();
				// The search starts at the parent of the content view, so it covers the window
				// decor while the recursion below skips the content subtree.
				findAndUpdateSpinner(root, position);
			}

			// -----Spinner sync----
			private boolean findAndUpdateSpinner(Object root,
					int position)
			{
				// Depth-first search that stops at the first Spinner found and sets it to the page
				// index. For example, after a swipe to page 3 that spinner is set to 3; true ends
				// the whole search.
				if (root instanceof Spinner)
				{
					final Spinner spinner = (Spinner) root;
					spinner.setSelection(position);
					return true;
				}

				else if (root instanceof ViewGroup && ((ViewGroup) root).getId() != android.R.id.content)
				{
					// Only groups other than the content view are descended into, so spinners
					// inside the page fragments are never changed.
					final ViewGroup group = (ViewGroup) root;
					for (int i = 0; i < group.getChildCount(); i++)
						if (findAndUpdateSpinner(group.getChildAt(i), position))
							return true;
				}

				// Reached for plain views, the content view and groups containing no spinner.
				return false;
			}
		});

		// ----- Action Bar Tab -----
		for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++)
		{
			// Titles come from the adapter, so tab i and page i always agree; the activity is
			// every tab's listener.
			ActionBar.Tab tab = actionBar.newTab().setText(mAppSectionsPagerAdapter.getPageTitle(i))
					.setTabListener(this);
			actionBar.addTab(tab);
		}
		fragmentManager = getSupportFragmentManager();
		// Home is index 1, so the app opens on Home rather than on the settings page at index 0.
		mViewPager.setCurrentItem(1);
	}

	// ----- Back Button Listener -----
	@Override
	public void onBackPressed()
	{
		// Any open toast is closed before navigating or asking to exit.
		cancelToast();

		// Back from Home asks whether to close the app; from any other page it scrolls back to
		// Home instead of leaving.
		if (mViewPager.getCurrentItem() == 1) appDialog.show();
		else mViewPager.setCurrentItem(1, true);
	}

	// ----- Info Dialog Layout ----
	private void setupHelpInfoDialog()
	{
		// Builds the info dialog once; it is shown later from the info menu item.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialog_info);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// -----  Bedienung Hilfe-----
		final Button textBedienung = (Button) dialog.findViewById(R.id.exp_bedingung);
		// Each header button toggles one section layout below it, giving three collapsible
		// sections.
		final Button textHilfe = (Button) dialog.findViewById(R.id.exp_hilfe);
		final Button textInfo = (Button) dialog.findViewById(R.id.exp_informationen);
		final TextView textDialog = (TextView) dialog.findViewById(R.id.dialog_text1);
		final TextView textDialog1 = (TextView) dialog.findViewById(R.id.dialog_text1_sub);
		final TextView textDialog2 = (TextView) dialog.findViewById(R.id.dialog_text2);
		final TextView textDialog3 = (TextView) dialog.findViewById(R.id.dialog_text2_sub);
		final TextView textDialog4 = (TextView) dialog.findViewById(R.id.dialog_text3);
		final TextView textDialog5 = (TextView) dialog.findViewById(R.id.dialog_text3_sub);
		final ImageView bild1 = (ImageView) dialog.findViewById(R.id.dialog_bild1);
		final ImageView bild2 = (ImageView) dialog.findViewById(R.id.dialog_bild2);
		final LinearLayout lay = (LinearLayout) dialog.findViewById(R.id.lay_bedingung);

		// ---- Hilfe Expandable-----
		final LinearLayout lay2 = (LinearLayout) dialog.findViewById(R.id.lay_hilfe);

		// -----  Informationen Expandable -----
		final LinearLayout lay3 = (LinearLayout) dialog.findViewById(R.id.lay_info);

		textBedienung.setText("Bedienung der App");
		textHilfe.setText("Funktionalität der App");
		textInfo.setText("Allgemeine Informationen");
		textDialog.setText("- Wischfunktion:");
		textDialog1
				.setText("Zum Navigieren können Sie entweder auf die Tabs zurückgreifen oder Sie wischen das Fenster nach links oder rechts");
		textDialog2.setText("- Zoomfunktion:");
		textDialog3
				.setText("Wenn Sie auf das Bild klicken, können Sie es mit 2 Fingern vergrößern bzw. verkleinern");
		textDialog4.setText("- Erklärungshilfe:");
		// A link movement method is needed for taps on clickable spans in this text to be
		// delivered.
		textDialog5.setMovementMethod(LinkMovementMethod.getInstance());
		textDialog5
				.setText(
						ClickableText
								.addClickablePart(
										Html.fromHtml("Fremd/Fachwörtern die unterstrichen sind (z.B. \u200eClypeus\u200e), "
												+ "bieten bei Klicken auf das Wort eine einfache Erklärung inklusive Bild. Darüber hinaus "
												+ "kann mit Auswahl der Lupe in der oberen Leiste, im Internet weitergesucht werden."),
										context, root), TextView.BufferType.SPANNABLE);

		// Illustrations for the usage section.
		bild1.setImageResource(R.drawable.swipe);
		bild2.setImageResource(R.drawable.swipe_bild);

		final TextView infoText = (TextView) dialog.findViewById(R.id.dialog_info_text);
		infoText.setTypeface(Typeface.createFromAsset(getAssets(), "font.ttf"));
		// As above, lets the clickable parts of the info text react to taps.
		infoText.setMovementMethod(LinkMovementMethod.getInstance());
		infoText.setText(
				ClickableText
						.addClickablePart(
								Html.fromHtml("Diese App ist im Rahmen der Bachelor-Arbeit von uns, Max Beispiel und"
										+ " Erika Muster, an der Universität Bielefeld entstanden.<br><br>"
										+ "Wir möchten Herrn Dipl.-Biol. Hans Vorlage für die Zurverfügungstellung der Ameisen-Bestimmungsbilder,"
										+ " aus seinem Buch Waldameisen-Fibel [Vorlage, Hans (2012). Waldameisen-Fiebel. Schauenburg: "
										+ "ASW Hessen] bedanken.<br><br>"
										+ "Insbesondere danken wir Herrn \u200eDr. Karl Platzhalter\u200e von der Fakultät für Biologie / Experimentelle Ökologie und Ökosystembiologie"
										+ " der Universität Bielefeld und Herrn \u200ePeter Exempel\u200e von der Fakultät für Biologie "
										+ "/ Experimentelle Ökologie und Ökosystembiologie"
										+ " der Universität Bielefeld, ohne deren großzügige Hilfe und Kompetenzen diese Arbeit nicht zustande gekommen wäre."
										+ "<br><br>AntApp wird im Rahmen unserer Master-Arbeit weiterentwickelt, ausgeweitet und automatisch aktualisiert."
										+ "<br><br>Fragen, Anregungen, etc. bitte per Mail an: \u200ekontakt@antapp.example\u200e"
										+ "<br><br>Viel Spaß mit AntApp!"), context, root),
				TextView.BufferType.SPANNABLE);

		// -----  Hilfe Text Elemente-----
		final TextView hilfeText1 = (TextView) dialog.findViewById(R.id.dialog_hilfe_text1);
		final TextView hilfeText2 = (TextView) dialog
				.findViewById(R.id.dialog_hilfe_text1_sub);
		final TextView hilfeText3 = (TextView) dialog.findViewById(R.id.dialog_hilfe_text2);
		final TextView hilfeText4 = (TextView) dialog
				.findViewById(R.id.dialog_hilfe_text2_sub);
		final TextView hilfeText5 = (TextView) dialog.findViewById(R.id.dialog_hilfe_text3);
		final TextView hilfeText6 = (TextView) dialog
				.findViewById(R.id.dialog_hilfe_text3_sub);
		final TextView hilfeText7 = (TextView) dialog.findViewById(R.id.dialog_hilfe_text4);
		final TextView hilfeText8 = (TextView) dialog
				.findViewById(R.id.dialog_hilfe_text4_sub);
		final TextView hilfeText9 = (TextView) dialog.findViewById(R.id.dialog_hilfe_text5);
		final TextView hilfeText10 = (TextView) dialog
				.findViewById(R.id.dialog_hilfe_text5_sub);

		// Headings use the italic face and body texts the regular one, alternating through the ten
		// help texts.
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

		hilfeText1.setText("- Bestandsaufnahme");
		hilfeText2
				.setText("Die Bestandsaufnahme hilft, wenn mehrere Nester vorhanden sind die Sie bestimmen möchten.");
		hilfeText3.setText("- Meine Funde");
		hilfeText4
				.setText("Hier werden all Ihre gespeicherten Funde angezeigt. Bei erneutem Speichern im Bestandsaufnahme-Fenster"
						+ " (z.B. nach Modifizieren der Informationen) wird die alte Kopie der Datei nicht gelöscht."
						+ " Bei Bedarf kann diese Handlung (manuelles Speichern) wie folgt durchgeführt werden:\n\n"
						+ "Entweder durch das lange Klicken auf die Datei, oder durch das Drücken des entsprechenden Symbols bei der "
						+ "\"geöffneten\" Datei."
						+ "\n\nDas Öffnen der Datei, geschieht durch das Klicken auf die Datei.");

		hilfeText5.setText("- Die Karte");
		hilfeText6
				.setText("Um die Koordination zu vereinfachen, bietet AntApp die Möglichkeit den Fund auf der Karte anzeigen zu lassen. "
						+ "Die Karte zeigt den Fundort anhand eines roten Pins, und Ihre jetzige Position mithilfe eines blauen Kreises."
						+ "\n\nDiese Funktion erscheint als kleine Weltkarte, wenn Sie den jeweiligen Fund öffnen.");

		hilfeText7.setText("- GPS");
		hilfeText8
				.setText("Um die bestmögliche GPS-Lokalisierung zu gewährleisten, wird aufgrund"
						+ " der Notwendigkeit der Verbindungsherstellung zum jeweiligen Satelliten empfohlen vor dem Speichern des"
						+ " Fundes ca. 30 Sekunden zu warten.");

		hilfeText9.setText("- Bestimmung");
		hilfeText10.setText("Die Bestimmungsfunktion hilft bei der Bestimmung der gefundenen Ameise."
				+ "\n\nFolgen Sie einfach dem Bestimmungsguide, der Sie zur richtigen Waldameise führt.");

		// Small-screen reduction for every text in this dialog, using the same rule as the other
		// dialogs.
		if (getTextSize() != 0)
		{
			textBedienung.setTextSize(TypedValue.COMPLEX_UNIT_PX, textBedienung.getTextSize() - getTextSize());
			textDialog.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDialog.getTextSize() - getTextSize());
			textDialog1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDialog1.getTextSize() - getTextSize());
			textDialog2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDialog2.getTextSize() - getTextSize());
			textDialog3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDialog3.getTextSize() - getTextSize());
			textDialog4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDialog4.getTextSize() - getTextSize());
			textDialog5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDialog5.getTextSize() - getTextSize());
			textHilfe.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHilfe.getTextSize() - getTextSize());
			textInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textInfo.getTextSize() - getTextSize());
			infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, infoText.getTextSize() - getTextSize());
			hilfeText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText1.getTextSize() - getTextSize());
			hilfeText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText2.getTextSize() - getTextSize());
			hilfeText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText3.getTextSize() - getTextSize());
			hilfeText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText4.getTextSize() - getTextSize());
			hilfeText5.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText5.getTextSize() - getTextSize());
			hilfeText6.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText6.getTextSize() - getTextSize());
			hilfeText7.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText7.getTextSize() - getTextSize());
			hilfeText8.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText8.getTextSize() - getTextSize());
			hilfeText9.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText9.getTextSize() - getTextSize());
			hilfeText10.setTextSize(TypedValue.COMPLEX_UNIT_PX, hilfeText10.getTextSize() - getTextSize());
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

		// All three sections start collapsed, so the dialog opens showing only the three header
		// buttons.
		lay.setVisibility(View.GONE);
		lay2.setVisibility(View.GONE);
		lay3.setVisibility(View.GONE);

		// Toggles between GONE and VISIBLE, so repeated taps open and close the same section.
		textBedienung.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (lay.getVisibility() == View.GONE) lay.setVisibility(View.VISIBLE);

				else lay.setVisibility(View.GONE);
			}
		});

		textHilfe.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (lay2.getVisibility() == View.GONE) lay2.setVisibility(View.VISIBLE);

				else lay2.setVisibility(View.GONE);
			}
		});

		textInfo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (lay3.getVisibility() == View.GONE) lay3.setVisibility(View.VISIBLE);

				else lay3.setVisibility(View.GONE);
			}
		});
	}

	// -----BottomBar Listener -----
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Builds the menu items and the search view that launches a web search.
		getMenuInflater().inflate(R.menu.bottom_bar, menu);
		MenuItem searchItem = menu.findItem(R.id.menu_search);
		final SearchView searchView = (SearchView) searchItem.getActionView();

		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

		// The searchable info is applied only if the search service could be obtained.
		if (null != searchManager) searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

		searchView.setQueryHint("Im Web suchen...");

		// The search view's inner text field has no public accessor, so it is found by its
		// platform resource name in order to style it.
		int id = searchView.getContext().getResources()
				.getIdentifier("android:id/search_src_text", null, null);
		TextView textView = (TextView) searchView.findViewById(id);

		// Uses the static font set in onCreate, and applies the same small-screen size reduction.
		textView.setTypeface(font);
		textView.setTextColor(Color.parseColor("#5e3929"));
		if (getTextSize() != 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() - getTextSize());

		// Submitting a query collapses the search view and hands the text to a web-search intent;
		// text changes are left to the default handling by returning false.
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
		{
			@Override
			public boolean onQueryTextSubmit(String query)
			{
				searchView.onActionViewCollapsed();
				// The query travels as the standard query extra, which web-search handlers read.
				Intent search = new Intent(Intent.ACTION_WEB_SEARCH);
				search.putExtra(SearchManager.QUERY, query);
				startActivity(search);
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText)
			{
				return false;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		// Becomes false only when the super implementation reports the item as unhandled.
		boolean done = true;
		switch (item.getItemId())
		{
			case R.id.menu_info:
				// The info dialog was built once in onCreate, so showing it keeps the state of its
				// sections.
				dialog.show();
				break;
			case R.id.menu_settings:

				// The settings item toggles. From page 3 it stores 3 in lastUsed and jumps to 0;
				// pressed again on page 0 it returns to 3. lastUsed starts at 1, so reaching page
				// 0 by swiping and then pressing returns to Home.
				if (mViewPager.getCurrentItem() == 0) mViewPager.setCurrentItem(lastUsed);
				else
				{
					lastUsed = mViewPager.getCurrentItem();
					mViewPager.setCurrentItem(0);
				}
				break;
			default:
				done = super.onOptionsItemSelected(item);
				break;
		}
		return done;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab,
			FragmentTransaction ft)
	{
		// Moving the pager triggers onPageSelected, which selects this tab again; that reselection
		// reaches the empty onTabReselected, so the cycle stops there.
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction ft)
	{
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab,
			FragmentTransaction ft)
	{
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static Context getContext()
	{
		return context;
	}

	/**
	 * Returns 0 on normal screens and 7 on small ones, as set by berechneSchriftgroese.
	 */
	public static int getTextSize()
	{
		return textSize;
	}

	private void berechneSchriftgroese()
	{
		// Display size in pixels, used only to decide whether the screen counts as small.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		width = size.x;
		height = size.y;

		// A screen of 480 x 800 has a side of at most 480 and gets 7; 720 x 1280 leaves the value
		// at 0. The field is static and never set back to 0 here.
		if (width <= 480 || height <= 480) textSize = 7;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Stops location updates while the activity is not in the foreground; onResume registers
		// them again.
		locationManager.removeUpdates(this);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Uses the same provider, interval and distance as onCreate.
		locationManager.requestLocationUpdates(provider, 60000, 10, this);
	}

	@Override
	public void onLocationChanged(Location location)
	{
		// Only the coordinates are kept; other data of the location is dropped.
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	@Override
	public void onProviderDisabled(String provider)
	{
	}

	@Override
	public void onProviderEnabled(String provider)
	{
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
	}

	// ----- Fragment Pager Adapter -----
	public static class AppSectionsPagerAdapter extends FragmentStatePagerAdapter
	{
		public AppSectionsPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int i)
		{
			// Indices outside 0 to 4 return null, but getCount keeps the pager within that range.
			Fragment fragment = null;

			switch (i)
			{
				case 0:
					fragment = new Settings();
					break;

				case 1:
					fragment = new Auswahl();
					break;

				case 2:
					fragment = new FundBearbeiten();
					break;

				case 3:
					fragment = new BestandFund();
					break;

				case 4:
					fragment = new Waldameise();
					break;
			}
			return fragment;
		}

		@Override
		public int getCount()
		{
			// Must match the cases in getItem and getPageTitle and bounds the tab loop in
			// onCreate.
			return 5;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			// The index order here must match getItem, since tab titles and pages are paired by
			// index.
			String name = null;
			switch (position)
			{
				case 0:
					name = "Settings";
					break;

				case 1:
					name = "Home";
					break;

				case 2:
					name = "Meine Funde";
					break;

				case 3:
					name = "Bestand";
					break;

				case 4:
					name = "Waldameise";
					break;
			}
			return name;
		}

		// ----- Breite in Prozent -----
		@Override
		public float getPageWidth(int position)
		{
			// The default width is the full page, so the settings page takes 0.6 of the pager
			// width and the next page shows beside it.
			if (position == 0) return (super.getPageWidth(position) * 0.6f);
			else return super.getPageWidth(position);
		}
	}
}
