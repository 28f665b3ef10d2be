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

import ergebnisse.ErgebnisA;

import evvivan.ClickableText;
import evvivan.DecodeImage;
import evvivan.ShowImage;

import dormelia.WaldViewPager;

/**
 * One page of the question pager: clicking the first answer opens page 2, clicking the second
 * answer opens the ErgebnisA screen.
 */
public class FrageA extends Fragment implements View.OnClickListener{

	//UI-Elemente der Frage
	TextView frage, ueberschrift, frageZusatz1, frageZusatz2;
	RadioButton auswahlA, auswahlB, auswahlC;
	
	//Werden die UI-Elemente bereits verwendet?
	private boolean created = false;
	
	//Bild der Frage
	ImageView bild;
	
	//Text auf dem Bildschirm
	String stringUeberschrift = "Einkerbung";
	String stringFrage = "Welche Form hat der Vorderrand des Kopfschildes \u200EClypeus\u200E?";
	String stringAuswahlA = "spitz";
	String stringAuswahlB = "eingekerbt";
	String stringAuswahlC = "unsicher";
	String stringFrageZusatz1 = "<font color=#cc0029>spitz:</font> spitz zulaufend oder rundlich, aber nicht eingekerbt</font>";
	String stringFrageZusatz2 = "<font color=#cc0029>eingekerbt:</font> deutlich eingekerbt";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup data, Bundle savedState){ 
    View v = inflater.inflate(R.layout.frage, data, false);
    
	//Initialisiert UI-Elemente
    ViewGroup root = (ViewGroup) v.findViewById(R.id.toast_layout_root);
    
	// Set before the views exist so setUserVisibleHint, which can run before onCreateView, touches
	// bild only after this method has run.
	created = true;
    bild =(ImageView) v.findViewById(R.id.frage_bild);
    ueberschrift = (TextView) v.findViewById(R.id.frage_ueberschrift);
    frage = (TextView) v.findViewById(R.id.frage_frage);
    auswahlA = (RadioButton) v.findViewById(R.id.frage_auswahl1);
    auswahlB = (RadioButton) v.findViewById(R.id.frage_auswahl2);
    auswahlC = (RadioButton) v.findViewById(R.id.frage_auswahl3);
    frageZusatz1 = (TextView) v.findViewById(R.id.frage_zusatz1);
    frageZusatz2 = (TextView) v.findViewById(R.id.frage_zusatz2);
    
    //Setze die Textschriftart der gegebenen auf die standardgemäße
    frage.setTypeface(WaldViewPager.font);
    ueberschrift.setTypeface(WaldViewPager.font);
    auswahlA.setTypeface(WaldViewPager.font);
    auswahlB.setTypeface(WaldViewPager.font);
    auswahlC.setTypeface(WaldViewPager.font);
    frageZusatz1.setTypeface(WaldViewPager.font);
    frageZusatz2.setTypeface(WaldViewPager.font);
    
    //Dekodiert das Bild der Frage, setzt es ein und setzt die Onclick-Listener
    WaldViewPager.image = DecodeImage.decode(getResources(), R.drawable.frage1);
    bild.setImageBitmap(WaldViewPager.image);
    bild.setOnClickListener(this);
    auswahlA.setOnClickListener(this);
    auswahlB.setOnClickListener(this);
    auswahlC.setOnClickListener(this);
    
    //Diese Option ist deaktiviert, da sie keine Funktion besitzt
    auswahlC.setEnabled(false);
    
    //Ermöglicht es Hervorhebung zu erkennen.
    ueberschrift.setMovementMethod(LinkMovementMethod.getInstance());
    frage.setMovementMethod(LinkMovementMethod.getInstance());
    frageZusatz1.setMovementMethod(LinkMovementMethod.getInstance());
    frageZusatz2.setMovementMethod(LinkMovementMethod.getInstance());
    
    //Erstellt echte Text aus dem Html und formatiert den Text mit Hervorhebungen
    frageZusatz1.setText(ClickableText.addClickablePart(Html.fromHtml(stringFrageZusatz1), WaldViewPager.getContext(), root), TextView.BufferType.SPANNABLE);
    frageZusatz2.setText(ClickableText.addClickablePart(Html.fromHtml(stringFrageZusatz2), WaldViewPager.getContext(), root), TextView.BufferType.SPANNABLE);
    auswahlA.setText(stringAuswahlA);
    auswahlB.setText(stringAuswahlB);
    auswahlC.setText(stringAuswahlC);
    ueberschrift.setText(ClickableText.addClickablePart(Html.fromHtml(stringUeberschrift), WaldViewPager.getContext(), root), TextView.BufferType.SPANNABLE);
    frage.setText(ClickableText.addClickablePart(Html.fromHtml(stringFrage), WaldViewPager.getContext(), root), TextView.BufferType.SPANNABLE);
    
    //Überprüft die Textgröße und setzt sie eventuell neu
    if(WaldViewPager.getTextSize() != 0){          
    	// getTextSize returns pixels, so the new size is set in pixels and is the old size minus
    	// the offset.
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
	
	//Wird bei einem Seitenwechsel aufgerufen (gemäß des ViewPagers)
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
	  // The super call comes first so the fragment's visibility flag is current before the bitmap
	  // is loaded or cleared.
	  super.setUserVisibleHint(isVisibleToUser);
	  if (isVisibleToUser) { // Wenn die Instanz sichtbar ist
		  // Läd das Bild neu
		  if(this.created == true){
		  // The bitmap is decoded again on every return to this page, because leaving the page
		  // drops it from the ImageView.
		  WaldViewPager.image = DecodeImage.decode(getResources(), R.drawable.frage1);
		  bild.setImageBitmap(WaldViewPager.image);
		  } 
	  }else{ //Wenn die Instanz nicht sichtbar ist
		  if(this.created == true){
		  bild.setImageDrawable(null); //Lösche das Bild
		  }
		}
	}
	
	//Wird aufgerufen wenn die UI-Elemente geklickt werden
	@Override
	public void onClick(View v) {
		//Wird aufgerufen wenn das Bild der Frage geklickt wird
		if(v==bild){
			Intent i = new Intent(WaldViewPager.getContext(), ShowImage.class);
			// ShowImage is given the resource id through a static field rather than an intent
			// extra, so the field has to be set before startActivity.
			WaldViewPager.imageId = R.drawable.frage1;
			startActivity(i);
		}
		//Wird aufgerufen wenn die erste Antwort gegeben wurde
		if(v==auswahlA){
			//Speichere die Antwort der aktuellen Seite ab
			WaldViewPager.setAntwort(WaldViewPager.getPage(), 1);
			//Zeige die nächste Frage
			WaldViewPager.setPageVisible(2, true);
			// Result code 0 is set before moving to the next page; on the second answer the code
			// is 1 and the result screen opens instead.
			WaldViewPager.setErgebnis(0);
			//Springe zur nächsten Frage
			WaldViewPager.setPage(2);
		}
		//Wird aufgerufen wenn die zweite Antwort gegeben wurde
		if(v==auswahlB){
			//Speichere die Antwort der aktuellen Seite ab
			WaldViewPager.setAntwort(WaldViewPager.getPage(), 2);
			WaldViewPager.setErgebnis(1);
			//Lade das Ergebnis
			Intent i = new Intent(WaldViewPager.getContext(), ErgebnisA.class);
			startActivity(i);
		}
	}

}
