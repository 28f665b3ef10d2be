/*
 * Builds the pager page that checks WaldViewPager.getFrage(5), from the shared fake_frage layout.
 * onCreateView fills static view fields with font, HTML text and an optional size reduction, and
 * leaves both answers disabled and the image unclickable. ZeigeFrage.unhide(5) is called only when
 * that flag is true, both at creation and on becoming visible. A click stores the answer through
 * WaldViewPager and advances the pager: choice A goes to page 6 and choice B to page 7, each with
 * result 0. When the page is hidden, the image drawable is cleared.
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

import evvivan.ClickableText;
import evvivan.ShowImage;
import evvivan.ZeigeFrage;

import dormelia.WaldViewPager;

public class FrageE extends Fragment implements View.OnClickListener{

    /**
     * Static, so each onCreateView replaces them with the newest inflated views, and other classes
     * can reach them without holding this fragment.
     */
    public static ImageView bild;
    public static RadioButton auswahlA,auswahlB,auswahlC;
    public static TextView frage,frageZusatz1,frageZusatz2,ueberschrift;
    public static View viewA,viewB,viewC;
    /**
     * Set only in onCreateView; setUserVisibleHint checks it so that a visibility change arriving
     * before inflation does not touch views that may still be null.
     */
    private boolean created = false;

        String stringUeberschrift = "Haare";

        String stringFrage = "Beborstung des Kopfhinterrandes (Hinterhaupt)?";

        String stringAuswahlA = "ohne Haare";
        String stringAuswahlB = "mit Haaren";
        String stringAuswahlC = "unsicher";

        String stringFrageZusatz1 = "<font color=#cc0029>ohne Haare:</font>" +
                " Kopf ohne abstehende Haare am Hinterhaupt";

        /**
         * Html.fromHtml turns the font tag into a colour span, so only the label before the colon
         * is coloured.
         */
        String stringFrageZusatz2 = "<font color=#cc0029>mit Haaren:</font>" +
                " Kopf mit abstehenden Haaren am Hinterhaupt, mindestens an den Hinterhauptsecken";

	public FrageE() { }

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

        // The answers start disabled even though listeners are attached, so onClick cannot fire
        // for them until they are enabled again.
        auswahlA.setEnabled(false);
        auswahlB.setEnabled(false);

        // Must come after bild.setOnClickListener, because setting a click listener makes a view
        // clickable again; swapping the two lines would leave the image tappable.
        bild.setClickable(false);

        // Handles a page built while its flag is already set; setUserVisibleHint repeats the check
        // when the page becomes visible later.
        if(WaldViewPager.getFrage(5))
            ZeigeFrage.unhide(5);	//Grundlegende Rausfinden/Zeigen/Verstecken Seite Elemente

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
            // Subtracts from a pixel value and sets the result in pixels, so the text shrinks by
            // the reduction on any screen density.
            auswahlA.setTextSize(TypedValue.COMPLEX_UNIT_PX, auswahlA.getTextSize() - WaldViewPager.getTextSize());
            // Every view here was just inflated, so getTextSize starts from the layout value; the
            // reduction is therefore applied once per onCreateView and does not accumulate when
            // the page is rebuilt.
            auswahlB.setTextSize(TypedValue.COMPLEX_UNIT_PX, auswahlB.getTextSize() - WaldViewPager.getTextSize());
            auswahlC.setTextSize(TypedValue.COMPLEX_UNIT_PX, auswahlC.getTextSize() - WaldViewPager.getTextSize());
            ueberschrift.setTextSize(TypedValue.COMPLEX_UNIT_PX, ueberschrift.getTextSize() - WaldViewPager.getTextSize());
            frage.setTextSize(TypedValue.COMPLEX_UNIT_PX, frage.getTextSize() - WaldViewPager.getTextSize());
            frageZusatz1.setTextSize(TypedValue.COMPLEX_UNIT_PX, frageZusatz1.getTextSize() - WaldViewPager.getTextSize());
            frageZusatz2.setTextSize(TypedValue.COMPLEX_UNIT_PX, frageZusatz2.getTextSize() - WaldViewPager.getTextSize());
        }
        return v;
    }

	//AUTOMATISCHES EINBLENDEN VON GESETZTEN FRAGEN
	@Override
	 public void setUserVisibleHint(boolean isVisibleToUser) {
		 super.setUserVisibleHint(isVisibleToUser);

		 if (isVisibleToUser) {
			 if(WaldViewPager.getFrage(5)){
				 if(created)	ZeigeFrage.unhide(5);	//Grundlegende Rausfinden/Zeigen/Verstecken Seite Elemente
			 }
		 } else {
			 // Drops the image from the static ImageView each time the page is hidden.
			 if(created)	bild.setImageDrawable(null);
	     }
	 }
	
	@Override
	public void onClick(View v) {

		//Um das Ansehen von Bildern zu ermoeglichen:
		if(v==bild){
			//Ein Intent fuer das Anzeigen des Bildes auf der neuen View:
			Intent intent = new Intent(WaldViewPager.getContext(),ShowImage.class);
			WaldViewPager.imageId = R.drawable.frage5;
			startActivity(intent);
		}
		// The answer is filed under the index getPage reports at the moment of the click, not
		// under a fixed number.
		if(v==auswahlA){
			//Antwort setzen: (Jeweilige Nummer der Frage/Variable - hier (5))
			WaldViewPager.setAntwort(WaldViewPager.getPage(), 1);
			
			//Die naechste Frage anzeigen:
			WaldViewPager.setPageVisible(6, true);
			WaldViewPager.setErgebnis(0);
			WaldViewPager.setPage(6);
		}
			
		// Both answers continue within the pager, and neither starts a result activity: B differs
		// from A only in storing 2 and opening page 7 instead of 6.
		if(v==auswahlB){
			//Antwort setzen:
			WaldViewPager.setAntwort(WaldViewPager.getPage(), 2);
			
			//Die naechste Frage anzeigen:
			WaldViewPager.setPageVisible(7, true);
			WaldViewPager.setErgebnis(0);
			WaldViewPager.setPage(7);
		}
	}
    
}
