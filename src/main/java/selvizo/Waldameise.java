/*
 * Shows a fixed guide page for identifying wood ants: a photo of how to hold the ant, handling
 * hints as plain text and a species profile rendered from HTML. A button on the page opens
 * WaldViewPager. The fragment is itself the button's click listener, so onClick checks which view
 * fired.
 */
package selvizo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysadex.antapp.R;

import evvivan.DecodeImage;

import dormelia.MainViewPager;
import dormelia.WaldViewPager;

public class Waldameise extends Fragment implements View.OnClickListener {
	
	Button button;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
			// Inflate the layout for this fragment
        	View v = inflater.inflate(R.layout.bestimmung, container, false);
        	
        	TextView text = (TextView) v.findViewById(R.id.bestimmung);
        	TextView text2 = (TextView) v.findViewById(R.id.bestimmung2);
        	TextView hinweis = (TextView) v.findViewById(R.id.best_hinweis);
        	TextView hinweis_text = (TextView) v.findViewById(R.id.best_hinweis_text);
        	ImageView hinweis_bild = (ImageView) v.findViewById(R.id.best_image);
        	// DecodeImage.decode produces the bitmap from the drawable resource, and the bitmap is
        	// then set directly on the ImageView.
        	Bitmap bild = DecodeImage.decode(getResources(), R.drawable.griff_fertig);
        	hinweis_bild.setImageBitmap(bild);
        	button = (Button) v.findViewById(R.id.button_bestimmung); 
        	button.setOnClickListener(this);
        	
        	String hinweisText = "- Halten Sie die Ameise bei der Bestimmung möglichst wie auf dem Bild dargestellt, um der Ameise keinen Schaden hinzuzufügen.\n\n" +
        	"- Eine Lupe ist nicht zwingend notwendig, jedoch hilfreich um klare Aussagen treffen zu können. Falls Ihnen keine Lupe zur Verfügung steht, können Sie die Zoom-Funktion Ihrer Kamera benutzen.\n\n" +
        	"- Versuchen Sie zum Schutz der Ameisen, einen Mindestabstand von 50cm. zum Nest zu halten.";
        	// Html.fromHtml turns the font tags into coloured labels and the br tags into line
        	// breaks; HTML drops plain newlines, so this string uses br while hinweisText uses \n.
        	String waldameise = "<font color=#cc0029>Name:</font> Waldameise<br><font color=#cc0029>Wissenschaftlicher Name:</font> Formica<br>" +
        			"<font color=#cc0029>Lebensdauer:</font> 4-6 Monate<br><font color=#cc0029>Größe:</font> ca. 1cm<br><font color=#cc0029>Lebensraum:</font> Wald, Waldrand" +
        			"<br><font color=#cc0029>Lebensweise:</font> Kolonie mit Königin.<br>Die Ameisen leben in einem Haufen aus Nadeln, Ästen und Blättern. Die Arbeiterinnen suchen nach Nahrung, versorgen die Larven und beschützen das Nest. " +
        			"Waldameisen spritzen bei Gefahr ihren Gegnern Säure entgegen. Außerdem können sie bis zu dem zehnfachen von ihrem Körpergewicht tragen.";
        	hinweis_text.setText(hinweisText);
        	text2.setText(Html.fromHtml(waldameise));
        	text.setTypeface(MainViewPager.font);
        	text2.setTypeface(MainViewPager.font);
            // Only the hint heading uses the italic font.
            hinweis.setTypeface(MainViewPager.font_italic);
            hinweis_text.setTypeface(MainViewPager.font);
        	button.setTypeface(MainViewPager.font);
        	
        	// A zero offset keeps the layout sizes; otherwise every label and the button lose the
        	// same number of pixels, e.g. 10 px off a 40 px button leaves 30 px.
        	if (MainViewPager.getTextSize()!=0){
        		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize()-MainViewPager.getTextSize());
				text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, text2.getTextSize()-MainViewPager.getTextSize());
				hinweis.setTextSize(TypedValue.COMPLEX_UNIT_PX, hinweis.getTextSize()-MainViewPager.getTextSize());
				hinweis_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, hinweis_text.getTextSize()-MainViewPager.getTextSize());
				button.setTextSize(TypedValue.COMPLEX_UNIT_PX, button.getTextSize()-MainViewPager.getTextSize());
				}
        	
        	return v;
        }
	
	
	@Override
	public void onClick(View v) {
		// Ignores any other view routed here, since the fragment implements the listener
		// interface.
		if(v==button){
		Intent myIntent = new Intent(MainViewPager.getContext(), WaldViewPager.class);
		startActivity(myIntent);
		}
	}
}
