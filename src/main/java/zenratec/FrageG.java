/*
 * Presents one step of a branching identification key, about the hair at the back of the head.
 * onCreateView inflates the shared fake_frage layout, stores its widgets in static fields and
 * fills them with formatted text. The answer buttons and image start disabled, and
 * ZeigeFrage.unhide(7) is called whenever WaldViewPager.getFrage(7) is true, both when the view is
 * built and each time the page becomes visible. Answer A records 1 and moves the pager to page 8.
 * Answer B records 2 and opens ErgebnisE.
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

import ergebnisse.ErgebnisE;

import evvivan.ClickableText;
import evvivan.ShowImage;
import evvivan.ZeigeFrage;

import dormelia.WaldViewPager;

public class FrageG extends Fragment implements View.OnClickListener {
	/**
	 * Becomes true once onCreateView has run and is never reset. setUserVisibleHint reads it
	 * because the pager can call that method before any view exists, when the static widget fields
	 * may still be null.
	 */
	private boolean created = false;
	/**
	 * These fields are static, so each FrageG view build overwrites them. onClick and
	 * setUserVisibleHint therefore act on the widgets from the most recent onCreateView.
	 */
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
	
	
	String stringUeberschrift = "Hinterhaupt";
	String stringFrage = "Welche Art der Behaarung ist am Kopfhinterrand zu erkennen?";
	String stringAuswahlA = "dicht";
	String stringAuswahlB = "licht";
	String stringAuswahlC = "unsicher";
	String stringFrageZusatz1 = "<font color=#cc0029>dicht:</font> Dichter Haarkranz";
	String stringFrageZusatz2 = "<font color=#cc0029>licht:</font> Haare nur an den Hinterhauptsecken";
	
	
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
		// Repeats the check made in setUserVisibleHint. A page that is already showing when its
		// view is built still gets ZeigeFrage.unhide(7); otherwise A, B and the image stay as the
		// three calls above left them.
		if(WaldViewPager.getFrage(7)){
			ZeigeFrage.unhide(7);
		}
		
		//Für klickbare Links
		ueberschrift.setMovementMethod(LinkMovementMethod.getInstance());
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
			// Reduces each label by the same pixel amount from the size the layout gave it. For
			// example, 48 px minus a getTextSize() of 8 gives 40 px. Because the views are
			// inflated fresh on every call, the reduction does not pile up.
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
			if(WaldViewPager.getFrage(7) && created){
				ZeigeFrage.unhide(7);
			}
		}
		else {
			// When the page leaves view, the image's drawable reference is dropped. The created
			// flag avoids touching bild before any view has been built.
			if (created) {
				bild.setImageDrawable(null);
			}  
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v == bild){
			Intent i = new Intent(WaldViewPager.getContext(), ShowImage.class);
			// The Intent carries no extras. The picture to show is placed only in the static
			// WaldViewPager.imageId, which is set before startActivity.
			WaldViewPager.imageId = R.drawable.frage7;
			startActivity(i);
		}
		//Auswahl A (dicht) --> Gehe nach H
		if(v == auswahlA){
			// The answer is stored under the page index read before setPage changes it. Page 8 is
			// marked visible, the result is set to 0, and then the pager moves to page 8.
			WaldViewPager.setAntwort(WaldViewPager.getPage(), 1);			
			WaldViewPager.setPageVisible(8,true);			
			WaldViewPager.setErgebnis(0);
			WaldViewPager.setPage(8);
		}
		//Auswahl B (licht) --> Geh zu Ergebnis E
		if(v == auswahlB){
			WaldViewPager.setAntwort(WaldViewPager.getPage(), 2);
			WaldViewPager.setErgebnis(5);
			Intent j = new Intent(WaldViewPager.getContext(), ErgebnisE.class);
			startActivity(j);
		}
		
		
	}

}
