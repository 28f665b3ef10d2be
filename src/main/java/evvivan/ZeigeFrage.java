/*
 * Re-enables and repaints the page for one quiz question, numbered 2 to 9, on screen classes whose
 * widgets are static fields. The single static method picks the page class by number (2 is FrageB,
 * 3 is FrageC, up to 9 for FrageI). It turns on that page's first two answer choices, decodes the
 * question's drawable into the shared WaldViewPager.image, shows it in the page's bild view and
 * recolors its texts. Those static widget fields must already be assigned before unhide is called,
 * or the first access throws a NullPointerException. Each call replaces WaldViewPager.image, so it
 * holds the image of the question shown last.
 */
package evvivan;

import android.graphics.Color;

import com.sysadex.antapp.R;

import zenratec.FrageB;
import zenratec.FrageC;
import zenratec.FrageD;
import zenratec.FrageE;
import zenratec.FrageF;
import zenratec.FrageG;
import zenratec.FrageH;
import zenratec.FrageI;

import dormelia.WaldViewPager;

public class ZeigeFrage {
	
	/**
	 * Numbers outside 2 to 9, including 0, 1 and negatives, reach the default branch and change
	 * nothing. Calling it twice with the same number decodes the image again and reapplies the
	 * same settings.
	 */
	public static void unhide(int frage){
			switch (frage) {
			// Only auswahlA and auswahlB are enabled here; auswahlC gets its text color below, but
			// its enabled state is left as it was.
			case 2: { FrageB.auswahlA.setEnabled(true);
					  FrageB.auswahlB.setEnabled(true);
					  // The resources come from the image view's own context. The decoded bitmap
					  // is stored in the shared static field before it is shown, which replaces
					  // the image of any earlier question.
					  WaldViewPager.image = DecodeImage.decode(FrageB.bild.getContext().getResources(), R.drawable.frage2);
					  FrageB.bild.setImageBitmap(WaldViewPager.image);
					  // Making the image clickable again lets any click handler the page has on
					  // bild respond.
					  FrageB.bild.setClickable(true);
					  // Every text view except the heading gets the same color string, and the
					  // heading gets its own. A color change therefore has to be repeated in all
					  // eight cases.
					  FrageB.frageZusatz1.setTextColor(Color.parseColor("#5e3929"));
					  FrageB.frageZusatz2.setTextColor(Color.parseColor("#5e3929"));
					  FrageB.auswahlA.setTextColor(Color.parseColor("#5e3929"));
					  FrageB.auswahlB.setTextColor(Color.parseColor("#5e3929"));
					  FrageB.auswahlC.setTextColor(Color.parseColor("#5e3929"));
					  FrageB.ueberschrift.setTextColor(Color.parseColor("#ffffff"));
					  FrageB.frage.setTextColor(Color.parseColor("#5e3929"));

			}
			break;
			
			// Same steps as question 2, against FrageC and the frage3 drawable.
			case 3: { FrageC.auswahlA.setEnabled(true);
			      	  FrageC.auswahlB.setEnabled(true);
			      	  WaldViewPager.image = DecodeImage.decode(FrageC.bild.getContext().getResources(), R.drawable.frage3);
			      	  FrageC.bild.setImageBitmap(WaldViewPager.image);
					  FrageC.bild.setClickable(true);
					  FrageC.frageZusatz1.setTextColor(Color.parseColor("#5e3929"));
					  FrageC.frageZusatz2.setTextColor(Color.parseColor("#5e3929"));
					  FrageC.auswahlA.setTextColor(Color.parseColor("#5e3929"));
					  FrageC.auswahlB.setTextColor(Color.parseColor("#5e3929"));
					  FrageC.auswahlC.setTextColor(Color.parseColor("#5e3929"));
					  FrageC.ueberschrift.setTextColor(Color.parseColor("#ffffff"));
					  FrageC.frage.setTextColor(Color.parseColor("#5e3929"));

			}	
			break;
			
			// Question 4 uses FrageD and frage4, in the same order of steps.
			case 4: { FrageD.auswahlA.setEnabled(true);
			      	  FrageD.auswahlB.setEnabled(true);
			      	  WaldViewPager.image = DecodeImage.decode(FrageD.bild.getContext().getResources(), R.drawable.frage4);
			      	  FrageD.bild.setImageBitmap(WaldViewPager.image);
			      	  FrageD.bild.setClickable(true);
					  FrageD.frageZusatz1.setTextColor(Color.parseColor("#5e3929"));
					  FrageD.frageZusatz2.setTextColor(Color.parseColor("#5e3929"));
					  FrageD.auswahlA.setTextColor(Color.parseColor("#5e3929"));
					  FrageD.auswahlB.setTextColor(Color.parseColor("#5e3929"));
					  FrageD.auswahlC.setTextColor(Color.parseColor("#5e3929"));
					  FrageD.ueberschrift.setTextColor(Color.parseColor("#ffffff"));
					  FrageD.frage.setTextColor(Color.parseColor("#5e3929"));

			}
			break;
				
			// Example: unhide(5) lands here. It enables FrageE's first two answers and puts the
			// decoded frage5 drawable into both WaldViewPager.image and FrageE.bild.
			case 5: { FrageE.auswahlA.setEnabled(true);
			      	  FrageE.auswahlB.setEnabled(true);
			      	  WaldViewPager.image = DecodeImage.decode(FrageE.bild.getContext().getResources(), R.drawable.frage5);
			      	  FrageE.bild.setImageBitmap(WaldViewPager.image);
			      	  FrageE.bild.setClickable(true);
					  FrageE.frageZusatz1.setTextColor(Color.parseColor("#5e3929"));
					  FrageE.frageZusatz2.setTextColor(Color.parseColor("#5e3929"));
					  FrageE.auswahlA.setTextColor(Color.parseColor("#5e3929"));
					  FrageE.auswahlB.setTextColor(Color.parseColor("#5e3929"));
					  FrageE.auswahlC.setTextColor(Color.parseColor("#5e3929"));
					  FrageE.ueberschrift.setTextColor(Color.parseColor("#ffffff"));
					  FrageE.frage.setTextColor(Color.parseColor("#5e3929"));

			}
			break;
			// Question 6 maps to FrageF and frage6.
			case 6: { FrageF.auswahlA.setEnabled(true);
		      		  FrageF.auswahlB.setEnabled(true);
		      		  WaldViewPager.image = DecodeImage.decode(FrageF.bild.getContext().getResources(), R.drawable.frage6);
		      		  FrageF.bild.setImageBitmap(WaldViewPager.image);
		      		  FrageF.bild.setClickable(true);
					  FrageF.frageZusatz1.setTextColor(Color.parseColor("#5e3929"));
					  FrageF.frageZusatz2.setTextColor(Color.parseColor("#5e3929"));
					  FrageF.auswahlA.setTextColor(Color.parseColor("#5e3929"));
					  FrageF.auswahlB.setTextColor(Color.parseColor("#5e3929"));
					  FrageF.auswahlC.setTextColor(Color.parseColor("#5e3929"));
					  FrageF.ueberschrift.setTextColor(Color.parseColor("#ffffff"));
					  FrageF.frage.setTextColor(Color.parseColor("#5e3929"));			

			}	
			break;
			// Question 7 maps to FrageG and frage7.
			case 7: { FrageG.auswahlA.setEnabled(true);
			      	  FrageG.auswahlB.setEnabled(true);
			      	  WaldViewPager.image = DecodeImage.decode(FrageG.bild.getContext().getResources(), R.drawable.frage7);
			      	  FrageG.bild.setImageBitmap(WaldViewPager.image);
					  FrageG.bild.setClickable(true);
					  FrageG.frageZusatz1.setTextColor(Color.parseColor("#5e3929"));
					  FrageG.frageZusatz2.setTextColor(Color.parseColor("#5e3929"));
					  FrageG.auswahlA.setTextColor(Color.parseColor("#5e3929"));
					  FrageG.auswahlB.setTextColor(Color.parseColor("#5e3929"));
					  FrageG.auswahlC.setTextColor(Color.parseColor("#5e3929"));
					  FrageG.ueberschrift.setTextColor(Color.parseColor("#ffffff"));
					  FrageG.frage.setTextColor(Color.parseColor("#5e3929"));

			}	
			break;
			// Question 8 maps to FrageH and frage8.
			case 8: { FrageH.auswahlA.setEnabled(true);
	      			  FrageH.auswahlB.setEnabled(true);
	      			  WaldViewPager.image = DecodeImage.decode(FrageH.bild.getContext().getResources(), R.drawable.frage8);
	      			  FrageH.bild.setImageBitmap(WaldViewPager.image);
					  FrageH.bild.setClickable(true);
					  FrageH.frageZusatz1.setTextColor(Color.parseColor("#5e3929"));
					  FrageH.frageZusatz2.setTextColor(Color.parseColor("#5e3929"));
					  FrageH.auswahlA.setTextColor(Color.parseColor("#5e3929"));
					  FrageH.auswahlB.setTextColor(Color.parseColor("#5e3929"));
					  FrageH.auswahlC.setTextColor(Color.parseColor("#5e3929"));
					  FrageH.ueberschrift.setTextColor(Color.parseColor("#ffffff"));
					  FrageH.frage.setTextColor(Color.parseColor("#5e3929"));

			}	
			break;
			// Question 9, the highest number handled, maps to FrageI and frage9.
			case 9: { FrageI.auswahlA.setEnabled(true);
		      		  FrageI.auswahlB.setEnabled(true);
		      		  WaldViewPager.image = DecodeImage.decode(FrageI.bild.getContext().getResources(), R.drawable.frage9);
		      		  FrageI.bild.setImageBitmap(WaldViewPager.image);
					  FrageI.bild.setClickable(true);
					  FrageI.frageZusatz1.setTextColor(Color.parseColor("#5e3929"));
					  FrageI.frageZusatz2.setTextColor(Color.parseColor("#5e3929"));
					  FrageI.auswahlA.setTextColor(Color.parseColor("#5e3929"));
					  FrageI.auswahlB.setTextColor(Color.parseColor("#5e3929"));
					  FrageI.auswahlC.setTextColor(Color.parseColor("#5e3929"));
					  FrageI.ueberschrift.setTextColor(Color.parseColor("#ffffff"));
					  FrageI.frage.setTextColor(Color.parseColor("#5e3929"));

			}	
			break;
			
		// Any other number leaves every page and WaldViewPager.image untouched.
		default: 
			break;
		}
	}
}
