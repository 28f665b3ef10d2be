/*
 * Shows one ant identification result: a species picture, Latin and German names, taxonomy lines
 * with coloured labels, and a row of reference entries. onCreate binds the views from the shared
 * result layout, fills them, applies the shared font and an optional size reduction, and registers
 * this activity as the only click listener. onClick decides by view identity what happens. The
 * save button stores the current coordinates only when the settings text enables it. The pictures
 * open a full-screen viewer through a static image id, and the reference entries start a browser
 * view.
 */
package ergebnisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysadex.antapp.R;

import evvivan.DecodeImage;
import evvivan.FileManager;
import evvivan.ShowImage;

import dormelia.WaldViewPager;

public class ErgebnisC extends Activity implements View.OnClickListener{
	/**
	 * Diese Klasse dient der Anzeige des Bestimmungsergebnisses, 
	 * hier soll die Uralameise angezeigt werden
	 */
	ImageView bildA, bildB;
	/**
	 * Pressing it saves the location once and then hides it.
	 */
	ImageButton button;
	/**
	 * info1 to info7 hold the taxonomy lines. zusatz2 to zusatz6 hold the clickable references.
	 * zusatz and zusatz1 only receive font and size here.
	 */
	TextView ueberschriftA, ueberschriftB, info1, info2, info3, info4,
	info5, info6, info7, zusatz, zusatz1, zusatz2, zusatz3, zusatz4, zusatz5, zusatz6;

	/**
	 * These contain no markup, so Html.fromHtml returns them as plain styled text.
	 */
	String lateinischerName = "Formica uralensis", deutscherName = "Uralameise";
	
	/**
	 * Only the label inside the font tag is coloured, and the species value follows uncoloured.
	 * The last three lines carry a label with no value.
	 */
	String familieText = "<font color=#cc0029>Unterfamilie:</font> Formicinae (Schuppenameise)",
			gattungText = "<font color=#cc0029>Gattung:</font> Formica (Waldameise)",
			untergattungText = "<font color=#cc0029>Untergattung:</font> Formica s.str. (Echte Waldameise)",
			artText = "<font color=#cc0029>Art:</font> Formica uralensis (Uralameise)",
			verbreitungText = "<font color=#cc0029>Verbreitung:</font>",
			gruendungText = "<font color=#cc0029>Gründung:</font>",
			koeniginnenText = "<font color=#cc0029>Königinnen:</font>";

	/**
	 * Html.fromHtml only renders these anchors as link text. The actual opening happens in onClick
	 * with a separately written address, so any change must be made in both places.
	 */
	String linkSchutzwarte = "<a href=\"http://www.ameisenschutzwarte.de\">Ameisenschutzwarte</a>",
			linkWikipedia = "<a href=\"http://de.wikipedia.org/wiki/Waldameisen\">Wikipedia</a>",
			linkAmeisenwiki = "<a href=\"http://ameisenwiki.de/index.php/Formica\">Ameisenwiki</a>",
			linkAntweb = "<a href=\"http://www.antweb.org\">Antweb</a>",
			linkForum = "<a href=\"http://www.ameisenforum.de\">Ameisen Forum</a>";
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Every id looked up below must exist in this layout, otherwise the later calls on the
		// views fail.
		setContentView(R.layout.ergebnis);
		//Einblendanimation
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		//Imageviews deklarieren
		bildA = (ImageView) findViewById(R.id.ameise_art_a);
		bildB = (ImageView) findViewById(R.id.ameise_art_a2);
		
		// The decoded bitmap is stored in the shared static field before it is shown, replacing
		// whatever an earlier screen left there.
		WaldViewPager.image = DecodeImage.decode(getResources(), R.drawable.uralameise);
		bildA.setImageBitmap(WaldViewPager.image);
		//Button deklarieren
		button = (ImageButton) findViewById(R.id.weiter_art_a);
		//Textviews
		ueberschriftA = (TextView) findViewById(R.id.sang_a);
		ueberschriftB = (TextView) findViewById(R.id.sang_b);
		info1 = (TextView) findViewById(R.id.sang_c);
		info2 = (TextView) findViewById(R.id.sang_d);
		info3 = (TextView) findViewById(R.id.sang_e);
		info4 = (TextView) findViewById(R.id.sang_f);
		info5 = (TextView) findViewById(R.id.sang_g);
		// info6 is bound to sang_j and info7 to sang_h, so the screen order follows the layout
		// ids, not the letters.
		info6 = (TextView) findViewById(R.id.sang_j);
		info7 = (TextView) findViewById(R.id.sang_h);
		/*
		 * Click listener
		 */
		bildA.setOnClickListener(this);
		bildB.setOnClickListener(this);
		// All listeners point to this activity, and onClick tells the sources apart by reference
		// comparison.
		button.setOnClickListener(this);
		/*
		 * Text setzen
		 */
		ueberschriftA.setText(Html.fromHtml(lateinischerName));
		ueberschriftB.setText(Html.fromHtml(deutscherName));

		info1.setText(Html.fromHtml(familieText));
		info2.setText(Html.fromHtml(gattungText));
		info3.setText(Html.fromHtml(untergattungText));
		info4.setText(Html.fromHtml(artText));
		info5.setText(Html.fromHtml(verbreitungText));
		info6.setText(Html.fromHtml(gruendungText));
		info7.setText(Html.fromHtml(koeniginnenText));
		
		zusatz = (TextView) findViewById(R.id.ergebnis_zusatz);
		zusatz1 = (TextView) findViewById(R.id.ergebnis_zusatz1);
		zusatz2 = (TextView) findViewById(R.id.ergebnis_zusatz2);
		zusatz3 = (TextView) findViewById(R.id.ergebnis_zusatz3);
		zusatz4 = (TextView) findViewById(R.id.ergebnis_zusatz4);
		zusatz5 = (TextView) findViewById(R.id.ergebnis_zusatz5);
		zusatz6 = (TextView) findViewById(R.id.ergebnis_zusatz6);
		
		zusatz.setTypeface(WaldViewPager.font);
		zusatz1.setTypeface(WaldViewPager.font);
		zusatz2.setTypeface(WaldViewPager.font);
		zusatz3.setTypeface(WaldViewPager.font);
		zusatz4.setTypeface(WaldViewPager.font);
		zusatz5.setTypeface(WaldViewPager.font);
		zusatz6.setTypeface(WaldViewPager.font);
		
		// zusatz and zusatz1 get no text here and keep whatever the layout defines.
		zusatz2.setText(Html.fromHtml(linkSchutzwarte));
		zusatz3.setText(Html.fromHtml(linkWikipedia));
		zusatz4.setText(Html.fromHtml(linkAmeisenwiki));
		zusatz5.setText(Html.fromHtml(linkAntweb));
		zusatz6.setText(Html.fromHtml(linkForum));
		
		// zusatz and zusatz1 get no listener, so clicks on them do nothing.
		zusatz2.setOnClickListener(this);
		zusatz3.setOnClickListener(this);
		zusatz4.setOnClickListener(this);
		zusatz5.setOnClickListener(this);
		zusatz6.setOnClickListener(this);
		
		ueberschriftA.setTypeface(WaldViewPager.font);
		ueberschriftB.setTypeface(WaldViewPager.font);
		info1.setTypeface(WaldViewPager.font);
		info2.setTypeface(WaldViewPager.font);
		info3.setTypeface(WaldViewPager.font);
		info4.setTypeface(WaldViewPager.font);
		info5.setTypeface(WaldViewPager.font);
		info6.setTypeface(WaldViewPager.font);
		info7.setTypeface(WaldViewPager.font);
		
		// A zero value leaves the layout sizes untouched. Otherwise each size is reduced by that
		// many pixels. For example, a 60 px heading with a value of 12 becomes 48 px, and a
		// negative value would enlarge it. Because every onCreate inflates fresh views, the
		// reduction does not accumulate across recreations.
		if(WaldViewPager.getTextSize() != 0){
			// getTextSize reports pixels, so setting the result in COMPLEX_UNIT_PX keeps the
			// subtraction in one unit without extra scaling.
			ueberschriftA.setTextSize(TypedValue.COMPLEX_UNIT_PX, ueberschriftA.getTextSize() - WaldViewPager.getTextSize());
			ueberschriftB.setTextSize(TypedValue.COMPLEX_UNIT_PX, ueberschriftB.getTextSize() - WaldViewPager.getTextSize());
			info1.setTextSize(TypedValue.COMPLEX_UNIT_PX, info1.getTextSize() - WaldViewPager.getTextSize());
			info2.setTextSize(TypedValue.COMPLEX_UNIT_PX, info2.getTextSize() - WaldViewPager.getTextSize());
			info3.setTextSize(TypedValue.COMPLEX_UNIT_PX, info3.getTextSize() - WaldViewPager.getTextSize());
			info4.setTextSize(TypedValue.COMPLEX_UNIT_PX, info4.getTextSize() - WaldViewPager.getTextSize());
			info5.setTextSize(TypedValue.COMPLEX_UNIT_PX, info5.getTextSize() - WaldViewPager.getTextSize());
			info6.setTextSize(TypedValue.COMPLEX_UNIT_PX, info6.getTextSize() - WaldViewPager.getTextSize());
			info7.setTextSize(TypedValue.COMPLEX_UNIT_PX, info7.getTextSize() - WaldViewPager.getTextSize());
			zusatz.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz.getTextSize() - WaldViewPager.getTextSize());
			zusatz1.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz1.getTextSize() - WaldViewPager.getTextSize());
			zusatz2.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz2.getTextSize() - WaldViewPager.getTextSize());
			zusatz3.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz3.getTextSize() - WaldViewPager.getTextSize());
			zusatz4.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz4.getTextSize() - WaldViewPager.getTextSize());
			zusatz5.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz5.getTextSize() - WaldViewPager.getTextSize());
			zusatz6.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz6.getTextSize() - WaldViewPager.getTextSize());
		}
	}
	@Override
	public void onBackPressed(){
		// Detaches the bitmap from the view before finishing. The static WaldViewPager.image still
		// holds it.
		bildA.setImageDrawable(null);
		finish();
	}
	@Override
	public void onClick(View v) {
		// The if blocks are independent, and each view object matches at most one of them.
		if(v == button){
			// contains is called directly on the result, so read must return a non-null text here.
			String string = FileManager.read("settings.sysadex");
			if(string.contains("gps=1")){
				double latitude = WaldViewPager.latitude;
				double longitude = WaldViewPager.longitude;
				// With latitude 48.1 and longitude 11.5 this yields "GPS = 48.1, 11.5".
				String koordinaten = "GPS = " + latitude + ", " 
						+ longitude;
				// The two leading numbers are fixed for this result screen, and their meaning is
				// defined inside FileManager.
				FileManager.save(0, 3, koordinaten);
				// Hiding the button prevents a second save from the same screen until the activity
				// is created again.
				button.setVisibility(View.INVISIBLE);
				Toast.makeText(getApplicationContext(), "gespeichert...", Toast.LENGTH_SHORT).show();
			}else{
				// Without the setting, nothing is stored and the button stays visible.
				Toast.makeText(getApplicationContext(), "Bitte schalten Sie in den App-Settings GPS ein", Toast.LENGTH_LONG).show();
			}
		}
		if(v == bildA){
			// The intent is built on the context held by WaldViewPager, not on this activity.
			Intent intent = new Intent(WaldViewPager.getContext(), ShowImage.class);
			// The image to display is passed through the static field instead of the intent, so it
			// must be set before startActivity.
			WaldViewPager.imageId = R.drawable.uralameise;
			startActivity(intent);
		}
		if(v == bildB){
			Intent intent = new Intent(WaldViewPager.getContext(), ShowImage.class);
			// Same path as the first picture, but with the distribution picture.
			WaldViewPager.imageId = R.drawable.eurasia;
			startActivity(intent);
		}
		if(v == zusatz2){
			// This address must match the one in linkSchutzwarte.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.ameisenschutzwarte.de"));
			startActivity(browserIntent);
		}
		if(v == zusatz3){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://de.wikipedia.org/wiki/Waldameisen"));
			startActivity(browserIntent);
		}
		if(v == zusatz4){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ameisenwiki.de/index.php/Formica"));
			startActivity(browserIntent);
		}
		if(v == zusatz5){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.antweb.org"));
			startActivity(browserIntent);
		}
		if(v == zusatz6){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.ameisenforum.de"));
			startActivity(browserIntent);
		}
		
	}
}
