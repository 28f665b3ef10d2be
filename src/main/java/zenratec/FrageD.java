/*
 * Builds one question page of the pager from the shared fake_frage layout. onCreateView stores the
 * views in static fields, sets the font, HTML text and an optional size reduction, and leaves both
 * answers disabled and the image unclickable. ZeigeFrage.unhide(4) is called only while
 * WaldViewPager.getFrage(4) is true, both at creation and when the page becomes visible. A click
 * records the answer in WaldViewPager: choice A moves the pager to page 5, and choice B opens
 * ErgebnisD. When the page is hidden, its image drawable is cleared.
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

import ergebnisse.ErgebnisD;

import evvivan.ClickableText;
import evvivan.ShowImage;
import evvivan.ZeigeFrage;

import dormelia.WaldViewPager;

public class FrageD extends Fragment implements View.OnClickListener{

    /**
     * These fields are static, so every onCreateView overwrites them with the views of the latest
     * inflation, and other classes can reach them without an instance.
     */
    public static ImageView bild;
    public static RadioButton auswahlA,auswahlB,auswahlC;
    public static TextView frage,frageZusatz1,frageZusatz2,ueberschrift;
    public static View viewA,viewB,viewC;
    /**
     * Becomes true only in onCreateView; setUserVisibleHint checks it so it does not touch the
     * static views before this instance has inflated them, when they may still be null.
     */
    private boolean created = false;

    String stringUeberschrift = "Stirndreieck";

    String stringFrage = "Welchen Eindruck machen Stirndreieck und F\u00fchlerschaftl\u00e4nge?";

    String stringAuswahlA = "gl\u00e4nzend";
    String stringAuswahlB = "matt";
    String stringAuswahlC = "unsicher";

    /**
     * Html.fromHtml turns the font tag into a colour span, so only the label up to the colon is
     * coloured and the description after it keeps the normal colour.
     */
    String stringFrageZusatz1 = "<font color=#cc0029>gl\u00e4nzend:</font> Stirndreieck" +
            " st\u00e4rker gl\u00e4nzend als Umgebung, F\u00fchlerschaftl\u00e4nge " +
            "entspricht etwa der Kopfbreite";

    String stringFrageZusatz2 = "<font color=#cc0029>matt:</font> Stirndreieck " +
            "matt oder nicht nicht deutlich von der umgebenden Struktur abgesetzt, " +
            "F\u00fchrerschaft l\u00e4nger als Kopfbreite";

    public FrageD() { }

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
        
		// Both answers start disabled although their listeners are set, so onClick cannot be
		// reached through them until something enables them again.
		auswahlA.setEnabled(false);
		auswahlB.setEnabled(false);

		
		// Has to follow bild.setOnClickListener, because setting a click listener marks a view
		// clickable again; in the reverse order the image would accept taps from the start.
		bild.setClickable(false);
		
		// Covers a page built while its question is already flagged; setUserVisibleHint repeats
		// the same check for a page that becomes visible after creation.
		if(WaldViewPager.getFrage(4))
			ZeigeFrage.unhide(4);	//Grundlegende Rausfinden/Zeigen/Verstecken Seite Elemente

        //Damit auch Links weiter klickbar sind (anklickbar bleiben)
        ueberschrift.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod routes touches to clickable spans in the text; without it such spans
        // would be drawn but never receive a tap.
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
			// getTextSize returns pixels, so the new size is set in pixels; for example 42 px minus
			// 2 is set as 40 px.
			auswahlA.setTextSize(TypedValue.COMPLEX_UNIT_PX, auswahlA.getTextSize() - WaldViewPager.getTextSize());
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
			 if(WaldViewPager.getFrage(4)){
				 if(created)	ZeigeFrage.unhide(4);	//Grundlegende Rausfinden/Zeigen/Verstecken Seite Elemente
			 }
		 } else {
			 // Releases the drawable whenever the page leaves the screen; no code in this class
			 // puts an image back into bild.
			 if(created)	bild.setImageDrawable(null);
	     }
	 }
	
	@Override
	public void onClick(View v) {

		//Um das Ansehen von Bildern zu ermoeglichen:
		if(v==bild){
			//Ein Intent fuer das Anzeigen des Bildes auf der neuen View:
			Intent intent = new Intent(WaldViewPager.getContext(),ShowImage.class);
			// ShowImage reads the static WaldViewPager.imageId, so it has to be set before
			// startActivity.
			WaldViewPager.imageId = R.drawable.frage4;
			startActivity(intent);
		}
		// getPage supplies the index the answer is stored under, so answer 1 is filed under
		// whatever page the pager currently reports, not under a fixed number.
		if(v==auswahlA){
			//Antwort setzen: (Jeweilige Nummer der Frage/Variable - hier (4))
			WaldViewPager.setAntwort(WaldViewPager.getPage(), 1);
			
			//Die naechste Frage anzeigen:
			WaldViewPager.setPageVisible(5, true);
			// Result 0 is stored before the move, and page 5 is marked visible before setPage(5)
			// switches the pager to it.
			WaldViewPager.setErgebnis(0);
			WaldViewPager.setPage(5);
		}
			
		// Choice B leaves the pager where it is and opens ErgebnisD instead, after storing answer
		// 2 and result 4; a tap on auswahlC matches no branch and changes nothing.
		if(v==auswahlB){
			//Antwort setzen:
			WaldViewPager.setAntwort(WaldViewPager.getPage(), 2);
			
			//Weil von hier aus direkt das Ergebnis angezeigt wird (ErgebnisD):
			WaldViewPager.setErgebnis(4);
			Intent intent = new Intent(WaldViewPager.getContext(),ErgebnisD.class);
			startActivity(intent);
		}
	}
    
}
