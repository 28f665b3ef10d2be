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

import ergebnisse.ErgebnisC;

import evvivan.ClickableText;
import evvivan.ShowImage;
import evvivan.ZeigeFrage;

import dormelia.WaldViewPager;

/**
 * Question page 3 of the pager, same scheme as page 2: the first answer opens page 4, the second
 * answer opens the ErgebnisC screen.
 */
public class FrageC extends Fragment implements View.OnClickListener{

	public static TextView frage, ueberschrift, frageZusatz1, frageZusatz2;
	public static RadioButton auswahlA, auswahlB, auswahlC;
	public static View viewA, viewB, viewC;
	
	//Werden die UI-Elemente bereits verwendet?
	private boolean created = false;
	
	//Bild der Frage
	public static ImageView bild;
	
	//Text auf dem Bildschirm
	String stringUeberschrift = "Farbe";
	String stringFrage = "Welche Färbung hat der Kopf?";
	String stringAuswahlA = "rotbraun";
	String stringAuswahlB = "schwarz";
	String stringAuswahlC = "unsicher";
	String stringFrageZusatz1 = "<font color=#cc0029>rotbraun:</font> rotbraune Wangen, Kopf zum Teil mit schwarzer Pigmenterung (Maske)";
	String stringFrageZusatz2 = "<font color=#cc0029>schwarz:</font> Kopf ganz schwarz, Unterseite schwarz oder dunkelbraun";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup data, Bundle savedState){ 
    View v = inflater.inflate(R.layout.fake_frage, data, false);
    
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
    
    //Diese Option ist deaktiviert, da sie keine Funktion besitzt
    auswahlC.setEnabled(false);
    
    //Setze die Onclick-Listener
    bild.setOnClickListener(this);
    auswahlA.setOnClickListener(this);
    auswahlB.setOnClickListener(this);
    auswahlC.setOnClickListener(this);
   
    //Deaktiviere die Antworten und das Bild
    auswahlA.setEnabled(false);
    auswahlB.setEnabled(false);
    bild.setClickable(false);
    
    //Zeige die aktuelle Frage an
    if (WaldViewPager.getFrage(3)==true){
    	// Runs after the static fields are assigned, because unhide works on page 3 and the views
    	// are reachable only through those static fields.
    	ZeigeFrage.unhide(3);
    }
    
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
		super.setUserVisibleHint(isVisibleToUser);
	  if (isVisibleToUser) { // Wenn die Instanz sichtbar ist
		  //Überprüfe, ob die Frage zu beantworten war und ob die UI-Elemente bereits erstellt sind
		  if(WaldViewPager.getFrage(3)==true && this.created == true){
				//Und zeige die aktuelle Frage an
			    ZeigeFrage.unhide(3);
		  } 
	  }else{ //Wenn die Instanz nicht sichtbar ist
		  if(this.created == true){
		  // The image is cleared when the page is hidden; onCreateView sets no bitmap for this
		  // page, so none is loaded again when it returns.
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
			WaldViewPager.imageId = R.drawable.frage3;
			startActivity(i);
		}
		//Wird aufgerufen wenn die erste Antwort gegeben wurde
		if(v==auswahlA){
			//Speichere die Antwort der aktuellen Seite ab
			WaldViewPager.setAntwort(WaldViewPager.getPage(), 1);
			//Zeige die nächste Frage
			WaldViewPager.setPageVisible(4, true);
			WaldViewPager.setErgebnis(0);
			//Springe zur nächsten Frage
			WaldViewPager.setPage(4);
		}
		//Wird aufgerufen wenn die zweite Antwort gegeben wurde
		if(v==auswahlB){
			//Speichere die Antwort der aktuellen Seite ab
			WaldViewPager.setAntwort(WaldViewPager.getPage(), 2);
			// Result code 3 belongs to this page's second answer; the first answer sets 0 and
			// moves on.
			WaldViewPager.setErgebnis(3);
			//Lade das Ergebnis
			Intent i = new Intent(WaldViewPager.getContext(), ErgebnisC.class);
			startActivity(i);
		}
}
	
}
