/*
 * Builds the result screen for one forest ant species from a shared layout. It fills the layout
 * with HTML-formatted name and taxonomy lines, a decoded picture and five link rows, then applies
 * the WaldViewPager font and shrinks every text by a shared amount. onCreate wires all views
 * before any tap can reach onClick, which picks its action by view identity. Picture taps store an
 * image id in WaldViewPager and open ShowImage, link rows open a browser page, and the button
 * saves the current coordinates through FileManager when the settings content allows it.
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

public class ErgebnisI extends Activity implements View.OnClickListener {
	/**
	 * bildA shows the decoded species bitmap; bildB keeps whatever image the layout gives it, and
	 * onClick maps it to R.drawable.eurasia.
	 */
	ImageView bildA, bildB;
	ImageButton button;
	/**
	 * zusatz and zusatz1 only get font and size changes here, so their text comes from the layout;
	 * zusatz2 to zusatz6 carry the five link labels.
	 */
	TextView ueberschriftA, ueberschriftB, info1, info2, info3, info4, info5, info6, info7,
		zusatz, zusatz1, zusatz2, zusatz3, zusatz4, zusatz5, zusatz6;
	/**
	 * str3 to str9 wrap each label in a font colour tag, so Html.fromHtml shows the label coloured
	 * and the value plain; str7 to str9 have no value after the label. An href changed here must
	 * also be changed in the matching onClick branch, because taps open the address written there,
	 * not this one.
	 */
	String str1 = "Formica (F.s.str.) pratensis",
			str2 = "Wiesen-Waldameise",
			str3 = "<font color=#cc0029>Unterfamilie:</font> Formicinae (Schuppenameise)",
			str4 = "<font color=#cc0029>Gattung:</font> Formica (Waldameise)",
			str5 = "<font color=#cc0029>Untergattung:</font> Formica s.str. (Echte Waldameise)",
			str6 = "<font color=#cc0029>Art:</font> Formica pratensis", 
			str7 = "<font color=#cc0029>Verbreitung:</font>",
            str8 = "<font color=#cc0029>Gründung:</font>",
            str9 = "<font color=#cc0029>Königinnen:</font>",
            link1 = "<a href=\"http://www.ameisenschutzwarte.de\">Ameisenschutzwarte</a>",
            link2 = "<a href=\"http://de.wikipedia.org/wiki/Waldameisen\">Wikipedia</a>",
            link3 = "<a href=\"http://ameisenwiki.de/index.php/Formica\">Ameisenwiki</a>",
            link4 = "<a href=\"http://www.antweb.org\">Antweb</a>",
            link5 = "<a href=\"http://www.ameisenforum.de\">Ameisen Forum</a>";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ergebnis);
		// Fades this screen in and the previous one out instead of using the default window
		// transition.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		bildA = (ImageView) findViewById(R.id.ameise_art_a);
		bildB = (ImageView) findViewById(R.id.ameise_art_a2);
		// The bitmap is kept in the static WaldViewPager.image, so it stays reachable outside this
		// activity; onBackPressed only clears bildA's own reference to it.
		WaldViewPager.image=DecodeImage.decode(getResources(), R.drawable.formica_pratensis);
		bildA.setImageBitmap(WaldViewPager.image);
		button = (ImageButton) findViewById(R.id.weiter_art_a);
		ueberschriftA = (TextView) findViewById(R.id.sang_a);
		ueberschriftB = (TextView) findViewById(R.id.sang_b);
		info1 = (TextView) findViewById(R.id.sang_c);
		info2 = (TextView) findViewById(R.id.sang_d);
		info3 = (TextView) findViewById(R.id.sang_e);
		info4 = (TextView) findViewById(R.id.sang_f);
		info5 = (TextView) findViewById(R.id.sang_g);
        info6 = (TextView) findViewById(R.id.sang_j);
        info7 = (TextView) findViewById(R.id.sang_h);
		// bildA, bildB and button are registered here; their branches are in onClick.
		bildA.setOnClickListener(this);
		bildB.setOnClickListener(this);
		button.setOnClickListener(this);
		ueberschriftA.setText(Html.fromHtml(str1));
		ueberschriftB.setText(Html.fromHtml(str2));
		info1.setText(Html.fromHtml(str3));
		info2.setText(Html.fromHtml(str4));
		info3.setText(Html.fromHtml(str5));
		info4.setText(Html.fromHtml(str6));
		info5.setText(Html.fromHtml(str7));
        info6.setText(Html.fromHtml(str8));
        info7.setText(Html.fromHtml(str9));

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
        // Link labels go to zusatz2 to zusatz6, the same five views that get this activity as
        // listener; link1 pairs with zusatz2, and so on up to link5 with zusatz6.
        zusatz2.setText(Html.fromHtml(link1));
        zusatz3.setText(Html.fromHtml(link2));
        zusatz4.setText(Html.fromHtml(link3));
        zusatz5.setText(Html.fromHtml(link4));
        zusatz6.setText(Html.fromHtml(link5));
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

        // Each view's current pixel size from the layout is reduced by
        // WaldViewPager.getTextSize(), so 48 px with a value of 6 becomes 42 px. A value of 0
        // leaves every size unchanged. The base is read from freshly inflated views in each
        // onCreate, so the reduction does not pile up when the activity is created again.
        if (WaldViewPager.getTextSize() != 0) {
            ueberschriftA.setTextSize(TypedValue.COMPLEX_UNIT_PX, ueberschriftA.getTextSize()-WaldViewPager.getTextSize());
            ueberschriftB.setTextSize(TypedValue.COMPLEX_UNIT_PX, ueberschriftB.getTextSize()-WaldViewPager.getTextSize());
            info1.setTextSize(TypedValue.COMPLEX_UNIT_PX, info1.getTextSize()-WaldViewPager.getTextSize());
            info2.setTextSize(TypedValue.COMPLEX_UNIT_PX, info2.getTextSize()-WaldViewPager.getTextSize());
            info3.setTextSize(TypedValue.COMPLEX_UNIT_PX, info3.getTextSize()-WaldViewPager.getTextSize());
            info4.setTextSize(TypedValue.COMPLEX_UNIT_PX, info4.getTextSize()-WaldViewPager.getTextSize());
            info5.setTextSize(TypedValue.COMPLEX_UNIT_PX, info5.getTextSize()-WaldViewPager.getTextSize());
            info6.setTextSize(TypedValue.COMPLEX_UNIT_PX, info6.getTextSize()-WaldViewPager.getTextSize());
            info7.setTextSize(TypedValue.COMPLEX_UNIT_PX, info7.getTextSize()-WaldViewPager.getTextSize());


            zusatz.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz.getTextSize()-WaldViewPager.getTextSize());
            zusatz1.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz1.getTextSize()-WaldViewPager.getTextSize());
            zusatz2.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz2.getTextSize()-WaldViewPager.getTextSize());
            zusatz3.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz3.getTextSize()-WaldViewPager.getTextSize());
            zusatz4.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz4.getTextSize()-WaldViewPager.getTextSize());
            zusatz5.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz5.getTextSize()-WaldViewPager.getTextSize());
            zusatz6.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz6.getTextSize()-WaldViewPager.getTextSize());
        }

	}

	@Override
	public void onBackPressed(){
		// Removes the bitmap from bildA before finishing; WaldViewPager.image still refers to it
		// afterwards.
		bildA.setImageDrawable(null);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		// The branches are separate if statements that compare by reference, so every case is
		// checked for each tap.
		if(v == button){
			// The whole settings content is searched for the substring gps=1; without it nothing
			// is saved, the button stays visible and only the long hint is shown.
			if(FileManager.read("settings.sysadex").contains("gps=1")) {
				double latitude = WaldViewPager.latitude;
				double longitude = WaldViewPager.longitude;
				// Uses Java's default double formatting, so 48.1 and 11.5 give "GPS = 48.1, 11.5";
				// the values are whatever WaldViewPager last holds.
				String koordinaten = "GPS = "+latitude+", "+longitude;
				// This screen passes 0 and 9 to FileManager.save; the lugubris screen passes 0 and
				// 10.
				FileManager.save(0, 9, koordinaten);
				// INVISIBLE keeps the button's space in the layout, so the other views do not move
				// after saving.
				button.setVisibility(View.INVISIBLE);
				Toast.makeText(getApplicationContext(), "gespeichert...", Toast.LENGTH_SHORT).show();
			}
			else Toast.makeText(getApplicationContext(), "Bitte schalten Sie in den App-Settings GPS ein", Toast.LENGTH_LONG).show();
		}
		if(v == bildA){
			Intent intent = new Intent(WaldViewPager.getContext(), ShowImage.class);
			// The id is set in the static field before startActivity, because the intent itself
			// carries no extras.
			WaldViewPager.imageId=R.drawable.formica_pratensis;
			startActivity(intent);
		}
		if(v == bildB){
			Intent intent = new Intent(WaldViewPager.getContext(), ShowImage.class);
			WaldViewPager.imageId=R.drawable.eurasia;
			startActivity(intent);
		}
        if (v == zusatz2) {
            // Opens the same address as link1 with an app that handles ACTION_VIEW.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.ameisenschutzwarte.de"));
            startActivity(browserIntent);

        }
        if (v == zusatz3) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://de.wikipedia.org/wiki/Waldameisen"));
            startActivity(browserIntent);

        }
        if (v == zusatz4) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ameisenwiki.de/index.php/Formica"));
            startActivity(browserIntent);

        }
        if (v == zusatz5) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.antweb.org"));
            startActivity(browserIntent);

        }
        if (v == zusatz6) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.ameisenforum.de"));
            startActivity(browserIntent);

        }

	}
}
