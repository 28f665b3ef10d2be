/*
 * Shows the result screen for Formica truncorum, using the same layout, views and flow as the
 * other result screens here. onCreate binds the views, sets HTML text, applies the typeface from
 * WaldViewPager and, if set, its size offset, then routes every click to onClick. There a tap on
 * the save button stores the current coordinates, a tap on either image opens ShowImage with a
 * resource id left in WaldViewPager.imageId, and a tap on a link row opens a web page. The decoded
 * bitmap is shared through WaldViewPager.image.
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

public class ErgebnisH extends Activity implements View.OnClickListener {
	
	/**
	 * zusatz2 to zusatz6 show the links; zusatz and zusatz1 only get a typeface and size here, so
	 * their text is whatever the layout holds.
	 */
	TextView ueberschriftA, ueberschriftB, info1, info2, info3, info4, info5, info6, info7, zusatz, zusatz1,
				zusatz2, zusatz3, zusatz4, zusatz5, zusatz6; 
	ImageButton button;
	/**
	 * Only bildA gets a bitmap in code; bildB shows its layout image and opens the eurasia
	 * drawable when tapped.
	 */
	ImageView bildA, bildB;
	
	/**
	 * The font tags colour each label after Html.fromHtml, and the anchors style the link rows.
	 * The addresses inside link1 to link5 have to stay in step with the Uris in onClick, which do
	 * the actual opening.
	 */
	String str1 = "Formica (F.s.str.) truncorum", 
		   str2 = "Strunkameise",
		   str3 = "<font color=#cc0029>Unterfamilie:</font> Formicinae (Schuppenameise)",
		   str4 = "<font color=#cc0029>Gattung:</font> Formica (Waldameise)",
		   str5 = "<font color=#cc0029>Untergattung:</font> Formica s.str. (Echte Waldameise)",
		   str6 = "<font color=#cc0029>Art:</font> Formica truncorum",
		   str7 = "<font color=#cc0029>Verbreitung:</font>",
		   str8 = "<font color=#cc0029>Gründung:</font>",
		   str9 = "<font color=#cc0029>Königinnen:</font>",
		   link1 = "<a href=\"http://www.ameisenschutzwarte.de\">Ameisenschutzwarte</a>",
		   link2 = "<a href=\"http://de.wikipedia.org/wiki/Waldameisen\">Wikipedia</a>",
		   link3 = "<a href=\"http://ameisenwiki.de/index.php/Formica\">Ameisenwiki</a>",
		   link4 = "<a href=\"http://www.antweb.org\">Antweb</a>",
		   link5 = "<a href=\"http://www.ameisenforum.de\">Ameisen Forum</a>";
	
	
	/**
	 * Each creation inflates new views from the layout, so the size offset below is applied once
	 * to the layout sizes and does not accumulate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ergebnis);
		// Fades in the transition that opened this activity.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);		
		
		bildA = (ImageView) findViewById(R.id.ameise_art_a);
		bildB = (ImageView) findViewById(R.id.ameise_art_a2);
		
		// Stored in the static WaldViewPager.image as well, so the bitmap stays referenced after
		// this screen's views are gone.
		WaldViewPager.image = DecodeImage.decode(getResources(), R.drawable.formica_truncorum);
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
		// As in ErgebnisG, info6 uses sang_j and info7 uses sang_h, so str8 appears in sang_j and
		// str9 in sang_h.
		info7 = (TextView) findViewById(R.id.sang_h);
		
		// This activity is the single listener for all clickable views; onClick separates them by
		// reference.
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
		
		// The text only looks like a link; the tap is handled in onClick, which starts the browser
		// intent itself.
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
		
		// Zero leaves the sizes as they are. getTextSize gives pixels and the new size is set in
		// pixels, so at density 2 a size of 14sp reads as 28, and subtracting 2 then sets 26 px.
		if(WaldViewPager.getTextSize() !=0) {
		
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
	public void onBackPressed() {
		// Removes the drawable from bildA before finishing; the static WaldViewPager.image keeps
		// its reference.
		bildA.setImageDrawable(null);
		finish();
	} 
	
	/**
	 * Each if compares v by reference with one field, and the fields are distinct views, so one
	 * click runs at most one branch.
	 */
	public void onClick(View v) {
		
		double latitude;
		double longitude;		
		
		if(v == button) {			
			
			// The check is a plain substring test on the settings text: gps=0 fails, and any text
			// containing gps=1 passes.
			if(FileManager.read("settings.sysadex").contains("gps=1")) {
						
				latitude = WaldViewPager.latitude;
				longitude = WaldViewPager.longitude;			
				// Default double formatting is used, so 52.25 and 13.5 become "GPS = 52.25, 13.5".
				String koordinaten = "GPS = "+latitude+", "+longitude;			
				// Where ErgebnisG passes 6 as the second argument, this screen passes 8.
				FileManager.save(0, 8, koordinaten);
				// Hiding stops a second save from this screen but keeps the layout space.
				button.setVisibility(View.INVISIBLE);	
				Toast.makeText(getApplicationContext(),"gespeichert...", Toast.LENGTH_SHORT).show();				
			} else Toast.makeText(getApplicationContext(),"Bitte schalten Sie in den App-Settings GPS ein", Toast.LENGTH_LONG).show();			
		} 
		
		if(v == bildA) {
			
			Intent intent = new Intent(WaldViewPager.getContext(), ShowImage.class);
			
			// ShowImage reads the resource id from the static WaldViewPager.imageId field, so the
			// field has to be assigned before the activity starts.
			WaldViewPager.imageId = R.drawable.formica_truncorum;
			
			startActivity(intent);
		}
		
		if(v == bildB) {
			
			Intent intent = new Intent(WaldViewPager.getContext(), ShowImage.class);
			
			// The viewer shows the eurasia drawable, independent of what bildB displays.
			WaldViewPager.imageId = R.drawable.eurasia;
			
			startActivity(intent);
		}	
																					// LINKS AUF DIE VERSCHIEDENEN WEBSEITEN
		if(v == zusatz2) {
			
			// Uses any app that accepts ACTION_VIEW; with no such app, startActivity throws
			// ActivityNotFoundException.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.ameisenschutzwarte.de"));
			startActivity(browserIntent);
		}
		
		if(v == zusatz3) {
			
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://de.wikipedia.org/wiki/Waldameisen"));
			startActivity(browserIntent);
		}
		
		if(v == zusatz4) {
			
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ameisenwiki.de/index.php/Formica"));
			startActivity(browserIntent);
		}
		
		if(v == zusatz5) {
			
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.antweb.org"));
			startActivity(browserIntent);
		}
		
		if(v == zusatz6) {
			
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.ameisenforum.de"));
			startActivity(browserIntent);
		}
	}
}
