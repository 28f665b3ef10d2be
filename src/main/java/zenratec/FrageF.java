/*
 * Builds the last pager page on this path from the shared fake_frage layout, with static view
 * fields, HTML text and an optional size reduction. Both answers start disabled and the image
 * unclickable. ZeigeFrage.unhide(6) is called only when WaldViewPager.getFrage(6) is true, at
 * creation and on becoming visible. Neither answer moves the pager. Choice A stores answer 1 and
 * result 6 and opens ErgebnisF. Choice B stores 2 and 7 and opens ErgebnisG.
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

import ergebnisse.ErgebnisF;
import ergebnisse.ErgebnisG;

import evvivan.ClickableText;
import evvivan.ShowImage;
import evvivan.ZeigeFrage;

import dormelia.WaldViewPager;

public class FrageF extends Fragment implements View.OnClickListener{

    /**
     * Static, so each new inflation overwrites them and other classes can reach the current views
     * without an instance.
     */
    public static ImageView bild;
    public static RadioButton auswahlA,auswahlB,auswahlC;
    public static TextView frage,frageZusatz1,frageZusatz2,
            ueberschrift;
    public static View viewA,viewB,viewC;
    /**
     * Flipped only by onCreateView; setUserVisibleHint uses it to skip view access while the
     * static views may still be null.
     */
    private boolean created = false;

    String stringUeberschrift = "Beborstung";

    String stringFrage = "Welche Art der Behaarung der Kopfunterseite und " +
            "Beborstung des \u200eMesosomas\u200e ist zu sehen?";

    String stringAuswahlA = "eher kahl";
    String stringAuswahlB = "eher behaart";
    String stringAuswahlC = "unsicher";

    /**
     * Html.fromHtml turns the font tag into a colour span covering just the label before the
     * colon.
     */
    String stringFrageZusatz1 = "<font color=#cc0029>eher kahl:</font>" +
            " Kopfunterseite mit h\u00f6chstens 7 kurzen Haaren," +
            " \u200ePronotum\u200e mit h\u00f6chstens 15 Borsten " +
            "oder ganz unbehaart (kahl)";

    String stringFrageZusatz2 = "<font color=#cc0029>behaart:</font>" +
            " Kopfunterseite mit mindestens 10 langen Haaren," +
            " \u200ePronotum\u200e mit mindestens 30 Borsten";

    public FrageF() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fake_frage,container, false);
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

        frage.setTypeface(WaldViewPager.font);
        ueberschrift.setTypeface(WaldViewPager.font);
        auswahlA.setTypeface(WaldViewPager.font);
        auswahlB.setTypeface(WaldViewPager.font);
        auswahlC.setTypeface(WaldViewPager.font);
        frageZusatz1.setTypeface(WaldViewPager.font);
        frageZusatz2.setTypeface(WaldViewPager.font);


        //Die Auswahl C (UNSICHER) wird deaktiviert
        auswahlC.setEnabled(false);

        //OnClickListener setzen:
        bild.setOnClickListener(this);
        auswahlA.setOnClickListener(this);
        auswahlB.setOnClickListener(this);
        auswahlC.setOnClickListener(this);

        // Listeners are attached, but disabled answers cannot trigger onClick until they are
        // enabled again.
        auswahlA.setEnabled(false);
        auswahlB.setEnabled(false);

        // Follows bild.setOnClickListener on purpose, because setting a click listener marks a
        // view clickable; in the other order the image would accept taps.
        bild.setClickable(false);

        // Applies the flag at build time; setUserVisibleHint repeats the same check when the page
        // comes into view.
        if(WaldViewPager.getFrage(6))
            ZeigeFrage.unhide(6);	//Grundlegende Rausfinden/Zeigen/Verstecken Seite Elemente

        //Damit auch Links weiter klickbar sind (anklickbar bleiben)
        ueberschrift.setMovementMethod(LinkMovementMethod.getInstance());
        frage.setMovementMethod(LinkMovementMethod.getInstance());
        frageZusatz1.setMovementMethod(LinkMovementMethod.getInstance());
        frageZusatz2.setMovementMethod(LinkMovementMethod.getInstance());

        //Den gewuenschten Inhalt der TextViews uebertragen:
        frageZusatz1.setText(ClickableText.addClickablePart(
                Html.fromHtml(stringFrageZusatz1),WaldViewPager.getContext(),root),
                TextView.BufferType.SPANNABLE);
        frageZusatz2.setText(ClickableText.addClickablePart(
                Html.fromHtml(stringFrageZusatz2),WaldViewPager.getContext(),root),
                TextView.BufferType.SPANNABLE);
        auswahlA.setText(stringAuswahlA);
        auswahlB.setText(stringAuswahlB);
        auswahlC.setText(stringAuswahlC);
        ueberschrift.setText(ClickableText.addClickablePart(
                Html.fromHtml(stringUeberschrift),WaldViewPager.getContext(),root),
                TextView.BufferType.SPANNABLE);
        frage.setText(ClickableText.addClickablePart(Html.fromHtml(stringFrage),WaldViewPager.getContext(),root),
                TextView.BufferType.SPANNABLE);
		
		//Wenn TextSizeVerringert wird die Schrift der Views veraendert, sonst die Standard-Schriftgroesse der App:
		if(WaldViewPager.getTextSize()!= 0){
			// The pixel size minus the reduction is set in pixels again, whatever the screen
			// density.
			auswahlA.setTextSize(TypedValue.COMPLEX_UNIT_PX, auswahlA.getTextSize() - WaldViewPager.getTextSize());
			// Each view is freshly inflated, so getTextSize starts from the layout value; for
			// example, 48 px with a reduction of 6 becomes 42 px, and the reduction never
			// compounds across re-creations.
			auswahlB.setTextSize(TypedValue.COMPLEX_UNIT_PX, auswahlB.getTextSize() - WaldViewPager.getTextSize());
			auswahlC.setTextSize(TypedValue.COMPLEX_UNIT_PX, auswahlC.getTextSize() - WaldViewPager.getTextSize());
			ueberschrift.setTextSize(TypedValue.COMPLEX_UNIT_PX, ueberschrift.getTextSize() - WaldViewPager.getTextSize());
			frage.setTextSize(TypedValue.COMPLEX_UNIT_PX, frage.getTextSize() - WaldViewPager.getTextSize());
			frageZusatz1.setTextSize(TypedValue.COMPLEX_UNIT_PX, frageZusatz1.getTextSize() - WaldViewPager.getTextSize());
			frageZusatz2.setTextSize(TypedValue.COMPLEX_UNIT_PX, frageZusatz2.getTextSize() - WaldViewPager.getTextSize());
		}
		return v;
	}
	
	 @Override
	 public void setUserVisibleHint(boolean isVisibleToUser) {
		 super.setUserVisibleHint(isVisibleToUser);

		 if (isVisibleToUser) {
			 // The inner ifs have no braces, but the braces of the outer block keep the else
			 // attached to isVisibleToUser, not to the getFrage check.
			 if(WaldViewPager.getFrage(6))
				 if(created)	ZeigeFrage.unhide(6);	//Grundlegende Rausfinden/Zeigen/Verstecken Seite Elemente
		 } else{
			 // Clears the image whenever the page is hidden; nothing in this class sets it again.
			 if(created)	bild.setImageDrawable(null);
	     }
	 }

	@Override
	public void onClick(View v) {
		if(v==bild){
			//Um das Ansehen von Bildern zu ermoeglichen:
			//Ein Intent fuer das Anzeigen des Bildes auf der neuen View:
			Intent intent = new Intent(WaldViewPager.getContext(),ShowImage.class);
			WaldViewPager.imageId = R.drawable.frage6;
			startActivity(intent);
		}
		// Answer 1 is stored under the index getPage currently reports, then result 6 is set
		// before ErgebnisF starts.
		if(v==auswahlA){
			//Antwort: 1 (eher kahl)
			WaldViewPager.setAntwort(WaldViewPager.getPage(), 1);
			//Ergebnis anzeigen (ErgebnisF):
			WaldViewPager.setErgebnis(6);
			Intent intent = new Intent(WaldViewPager.getContext(),ErgebnisF.class);
			startActivity(intent);
		}
		
		// Mirrors choice A with answer 2, result 7 and ErgebnisG; auswahlC matches neither branch,
		// so a tap on it has no effect here.
		if(v==auswahlB){
			//Antwort: 2 (behaart)
			WaldViewPager.setAntwort(WaldViewPager.getPage(), 2);
			//Ergebnis anzeigen (ErgebnisG):
			WaldViewPager.setErgebnis(7);
			Intent intent = new Intent(WaldViewPager.getContext(),ErgebnisG.class);
			startActivity(intent);
			
		}
	}
    
}
