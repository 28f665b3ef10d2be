/*
 * Asks how sharply the dark patch on the mesosoma is outlined, as a terminal step of the branching
 * key; both real answers end in a result screen rather than another page. Widgets are inflated
 * from the shared fake_frage layout into static fields and given the pager's font, text and size
 * offset. Answer controls start disabled, and ZeigeFrage.unhide(9) is called when
 * WaldViewPager.getFrage(9) is true. Answer A records 1 and opens ErgebnisI with result 9. Answer
 * B records 2 and opens ErgebnisJ with result 10.
 */
package zenratec;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sysadex.antapp.R;

import ergebnisse.ErgebnisI;
import ergebnisse.ErgebnisJ;

import evvivan.ClickableText;
import evvivan.ShowImage;
import evvivan.ZeigeFrage;

import dormelia.WaldViewPager;

public class FrageI extends Fragment implements View.OnClickListener {
	private boolean created = false;
	public static View viewA;
	public static View viewB;
	public static View viewC;
	public static ImageView bild;
	public static TextView ueberschrift;
	public static TextView frage;
	public static RadioButton auswahlA;
	public static RadioButton auswahlB;
	public static RadioButton auswahlC;
	public static TextView frageZusatz1;
	public static TextView frageZusatz2;
	
	
	String stringUeberschrift = "Mesosoma";
	String stringFrage = "Wie sieht die \u200eMesosoma\u200e-Pigmentierung aus?";
	String stringAuswahlA = "scharf";
	String stringAuswahlB = "undeutlich";
	String stringAuswahlC = "unsicher";
	String stringFrageZusatz1 = "<font color=#cc0029>scharf:</font> Ausgedehnter schwarzer Fleck am \u200eMesosoma\u200e, scharf umgrenzt";
	String stringFrageZusatz2 = "<font color=#cc0029>undeutlich:</font> Schwarzer Fleck am \u200eMesosoma\u200e verwaschen, undeutlich umgrenzt";
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fake_frage, container, false);
		ViewGroup root = (ViewGroup) v.findViewById(R.id.toast_layout_root);
		created = true;

		bild = (ImageView) v.findViewById(R.id.frage_bild);
		ueberschrift = (TextView) v.findViewById(R.id.frage_ueberschrift);
		frage = (TextView) v.findViewById(R.id.frage_frage);
		auswahlA = (RadioButton) v.findViewById(R.id.frage_auswahl1);
		auswahlB = (RadioButton) v.findViewById(R.id.frage_auswahl2);
		auswahlC = (RadioButton) v.findViewById(R.id.frage_auswahl3);
		frageZusatz1 = (TextView) v.findViewById(R.id.frage_zusatz1);
		frageZusatz2 = (TextView) v.findViewById(R.id.frage_zusatz2);
		
		// Schriftarten
		frage.setTypeface(WaldViewPager.font);
		ueberschrift.setTypeface(WaldViewPager.font);
		auswahlA.setTypeface(WaldViewPager.font);
		auswahlB.setTypeface(WaldViewPager.font);
		auswahlC.setTypeface(WaldViewPager.font);
		frageZusatz1.setTypeface(WaldViewPager.font);
		frageZusatz2.setTypeface(WaldViewPager.font);
		// Only the unsure option is disabled at this point; A, B and the image are disabled a few
		// lines further down.
		auswahlC.setEnabled(false);

		// OnClickListeners
		bild.setOnClickListener(this);
		auswahlA.setOnClickListener(this);
		auswahlB.setOnClickListener(this);
		auswahlC.setOnClickListener(this);
		
		//StartZustand
		auswahlA.setEnabled(false);
		auswahlB.setEnabled(false);
		bild.setClickable(false);
		// Unlocks the step at build time if getFrage(9) already holds. setUserVisibleHint repeats
		// this on later visits.
		if(WaldViewPager.getFrage(9)){
			ZeigeFrage.unhide(9);
		}
		
		//Für klickbare Links
		ueberschrift.setMovementMethod(LinkMovementMethod.getInstance());
		// LinkMovementMethod lets clickable spans in these TextViews receive taps. Without it the
		// spans would display but not respond.
		frage.setMovementMethod(LinkMovementMethod.getInstance());
		frageZusatz1.setMovementMethod(LinkMovementMethod.getInstance());
		frageZusatz2.setMovementMethod(LinkMovementMethod.getInstance());
		
		//Strings festlegen
		frageZusatz1.setText(ClickableText.addClickablePart(Html.fromHtml(stringFrageZusatz1), WaldViewPager.getContext(), root),TextView.BufferType.SPANNABLE);
		frageZusatz2.setText(ClickableText.addClickablePart(Html.fromHtml(stringFrageZusatz2), WaldViewPager.getContext(), root),TextView.BufferType.SPANNABLE);
		auswahlA.setText(stringAuswahlA);
		auswahlB.setText(stringAuswahlB);
		auswahlC.setText(stringAuswahlC);
		ueberschrift.setText(ClickableText.addClickablePart(Html.fromHtml(stringUeberschrift), WaldViewPager.getContext(), root),TextView.BufferType.SPANNABLE);
		frage.setText(ClickableText.addClickablePart(Html.fromHtml(stringFrage), WaldViewPager.getContext(), root),TextView.BufferType.SPANNABLE);
		
		//TextSize
		if(WaldViewPager.getTextSize()!=0){			
			// Applies only when the pager reports a non-zero offset. getTextSize() returns pixels,
			// so the new size is also set in COMPLEX_UNIT_PX; for example, 42 px minus 6 becomes
			// 36 px.
			auswahlA.setTextSize(TypedValue.COMPLEX_UNIT_PX, auswahlA.getTextSize()-WaldViewPager.getTextSize());
			auswahlB.setTextSize(TypedValue.COMPLEX_UNIT_PX, auswahlB.getTextSize()-WaldViewPager.getTextSize());
			auswahlC.setTextSize(TypedValue.COMPLEX_UNIT_PX, auswahlC.getTextSize()-WaldViewPager.getTextSize());
			ueberschrift.setTextSize(TypedValue.COMPLEX_UNIT_PX, ueberschrift.getTextSize()-WaldViewPager.getTextSize());
			frage.setTextSize(TypedValue.COMPLEX_UNIT_PX, frage.getTextSize()-WaldViewPager.getTextSize());
			frageZusatz1.setTextSize(TypedValue.COMPLEX_UNIT_PX, frageZusatz1.getTextSize()-WaldViewPager.getTextSize());
			frageZusatz2.setTextSize(TypedValue.COMPLEX_UNIT_PX, frageZusatz2.getTextSize()-WaldViewPager.getTextSize());
		}
		return v;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if(WaldViewPager.getFrage(9) && created){
				ZeigeFrage.unhide(9);
			}
		}
		else {
			// Clears the picture from the static image view while the page is off screen. The
			// created flag keeps this from running before a view exists.
			if (created) {
				bild.setImageDrawable(null);
			}  
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v == bild){
			Intent i = new Intent(WaldViewPager.getContext(), ShowImage.class);
			// The image id is handed over through a static field, since the Intent holds only the
			// target class.
			WaldViewPager.imageId = R.drawable.frage9;
			startActivity(i);
		}
		//Auswahl A (scharf) --> Geh zu Ergebnis I
		if(v == auswahlA){
			// Both answers end the key. Neither branch calls setPage or setPageVisible; each
			// stores its answer code and a result number, then starts its result activity.
			WaldViewPager.setAntwort(WaldViewPager.getPage(), 1);
			WaldViewPager.setErgebnis(9);
			Intent j = new Intent(WaldViewPager.getContext(), ErgebnisI.class);
			startActivity(j);
		}
		//Auswahl B (undeutlich) --> Geh zu Ergebnis J
		if(v == auswahlB){
			// Answer 2 is recorded under the current page, and the result value 10 is set before
			// ErgebnisJ is launched.
			WaldViewPager.setAntwort(WaldViewPager.getPage(), 2);
			WaldViewPager.setErgebnis(10);
			Intent j = new Intent(WaldViewPager.getContext(), ErgebnisJ.class);
			startActivity(j);
		}
		
		
	}

}
