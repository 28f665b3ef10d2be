package evvivan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysadex.antapp.R;

import dormelia.MainViewPager;
import dormelia.WaldViewPager;

public class ClickableText {
	/**
	 * Holds the most recently shown toast; each tap on an anatomy term replaces it with a new one.
	 */
	public static Toast toast;
	//belegt einen String mit einem Teil Klick-bar
	public static SpannableStringBuilder addClickablePart(Spanned str, final Context context,
	       final ViewGroup viewGroup) {
	    SpannableStringBuilder ssb = new SpannableStringBuilder(str);
	    // Position of the first marker; the loop runs once per marker pair and stops when no
	    // further opening marker is found.
	    int idx1 = str.toString().indexOf("\u200e");
	    int idx2 = 0;
	      while (idx1 != -1) {
	          idx2 = str.toString().indexOf("\u200e", idx1 + 1) + 1;
	          // Text strictly between the markers, "Clypeus" in the example (substring 2 to 9);
	          // onClick matches this exact string, case and spelling included.
	          final String clickString = str.toString().substring(idx1 + 1, idx2-1);
	          ssb.setSpan(new ClickableSpan() {
	              @Override
	              public void onClick(View widget) {
	            	  // The checks below are independent ifs; enclosed text that matches none of
	            	  // them makes the tap do nothing.
	            	  if(clickString.equals("Clypeus"))
	            	  {
	            		  LayoutInflater inflater = LayoutInflater.from(context);
	      	        	// With a non-null viewGroup this overload attaches the toast layout to it
	      	        	// and returns viewGroup itself, so the lookups below search that whole
	      	        	// group.
	      	        	View layout = inflater.inflate(R.layout.toast,viewGroup);
	      	        		      	        	
	      	        	TextView text = (TextView) layout.findViewById(R.id.textToast);
	      	        	text.setText("Clypeus ist ein Teil des Kopfskeletts");
	      	        	// Uses the font from WaldViewPager when it has been set and falls back to
	      	        	// the one from MainViewPager otherwise.
	      	        	if(WaldViewPager.font != null)
	      	        	text.setTypeface(WaldViewPager.font);
	      	        	else
	      	        	text.setTypeface(MainViewPager.font);
	     	        	
	      	        	ImageView image = (ImageView) layout.findViewById(R.id.imageToast);
	      	        	image.setImageResource(R.drawable.clypeus);
	    	        	
	      	        	// Built with a custom view rather than makeText, so the picture can appear
	      	        	// with the text; LENGTH_LONG and vertical centering apply to it.
	      	        	toast = new Toast(context);
	      	        	toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	      	        	toast.setDuration(Toast.LENGTH_LONG);
	      	        	toast.setView(layout);
	      	        	toast.show();
	            	  }
	            	  // Both forms of the word show the same toast.
	            	  if(clickString.equals("Mesosoma") || clickString.equals("Mesosomas"))
	            	  {
	            		    LayoutInflater inflater = LayoutInflater.from(context);
		      	        	View layout = inflater.inflate(R.layout.toast,viewGroup);
		      	        		      	        	
		      	        	TextView text = (TextView) layout.findViewById(R.id.textToast);
		      	        	text.setText("Mesosoma ist der Mittelkörper");
		      	        	text.setTypeface(WaldViewPager.font);
		      	        	
		      	        	ImageView image = (ImageView) layout.findViewById(R.id.imageToast);
		      	        	image.setImageResource(R.drawable.mesosoma);
		    	        	
		      	        	toast = new Toast(context);
		      	        	toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		      	        	toast.setDuration(Toast.LENGTH_LONG);
		      	        	toast.setView(layout);
		      	        	toast.show();
		      	        	
	            		  
	            	  }
	            	  if(clickString.equals("Pronotum"))
	            	  {
	          		    LayoutInflater inflater = LayoutInflater.from(context);
		      	        	View layout = inflater.inflate(R.layout.toast,viewGroup);
		      	        		      	        	
		      	        	TextView text = (TextView) layout.findViewById(R.id.textToast);
		      	        	text.setText("Pronotum ist die Vorderbrust");
		      	        	text.setTypeface(WaldViewPager.font);
		      	        	
		      	        	ImageView image = (ImageView) layout.findViewById(R.id.imageToast);
		      	        	image.setImageResource(R.drawable.pronotum);
		    	        	
		      	        	toast = new Toast(context);
		      	        	toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		      	        	toast.setDuration(Toast.LENGTH_LONG);
		      	        	toast.setView(layout);
		      	        	toast.show();
	            	  }
	            	  // The address becomes the recipient of an ACTION_SEND intent;
	            	  // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on a
	            	  // plain Context, which need not be an Activity.
	            	  if(clickString.equals("kontakt@antapp.example"))
	            	  {
	          		    	Intent emailIntent = new Intent(Intent.ACTION_SEND);
	           			emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

	           			emailIntent.setType("text/html");
	           		    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"kontakt@antapp.example"});

	           				context.startActivity(emailIntent);

	            	  }
	            	  // Both names open the same staff web page through ACTION_VIEW, again with
	            	  // NEW_TASK for the plain Context.
	            	  if(clickString.equals("Dr. Karl Platzhalter") || clickString.equals("Dr. Jonas Muster"))
	            	  {
	          		    	
	           			 String url = "http://www.uni.example/staff/mustermann.html";
	           			    Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
	           			 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	           				context.startActivity(i);
	            	  }
	            	  if(clickString.equals("Peter Exempel") || clickString.equals("Lukas Probe"))
	            	  {
	          		    	
	           			String url = "http://www.uni.example/staff/musterfrau.html";
	           			   Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
	           			 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	           				context.startActivity(i);
	            	  }
	              }
	          }, idx1, idx2, 0);
	          // The next search starts at idx2 + 1, one character past the end of the current
	          // span, which is 11 in the example.
	          idx1 = str.toString().indexOf("\u200e", idx2 + 1);
	      }
	      // Text without any marker comes back as a plain SpannableStringBuilder of str with no
	      // spans added.
	      return ssb;

	}
}
