/*
 * Records a tally of ant species as up to ten rows, each pairing a species picked from a spinner
 * with a count changed by plus and minus buttons. The tally is saved to a file together with the
 * current GPS position. The fragment keeps the rows in two parallel arrays indexed by row, while
 * items says how many leading rows are shown, and CustomAdapter reads and writes those arrays
 * directly from its row widgets. Any change makes the save button visible, and a successful save
 * hides it again. The row count and both arrays survive recreation through the saved instance
 * state.
 */
package selvizo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sysadex.antapp.R;

import evvivan.FileManager;

import dormelia.MainViewPager;

public class BestandFund extends Fragment implements View.OnClickListener {

	/**
	 * Number of rows shown, from 0 to 10; only indices below it are listed and saved.
	 */
	private int items=0;
	/**
	 * Parallel to ameisenAnzahl: entry i holds the species text chosen in row i, or "..." when
	 * unset.
	 */
	private String[] ameisenNamen=new String[10];
	private int[] ameisenAnzahl=new int[10];
	/**
	 * Spinner entries. Entry 0 is the prompt, so a row whose stored name matches no entry shows
	 * the prompt.
	 */
	private String[] ameisenString={"Ameise auswählen...","Blutrote Raubameise (Formica (R.) sanguinea)", "Kerbameise (Coptoformica)", 
									"Uralameise (Formica uralensis)", "Sklavenameise (Serviformica)",
									"Schwach beborstete Gebirgswaldameise (Formica (F.s.str.) aquilonia)", "Kahlrückige Waldameise (Formica (F.s.str.) polyctena)", 
									"Rote Waldameise (Formica (F.s.str.) rufa)", "Strunkameise (Formica (F.s.str.) truncorum)",
									"Wiesen-Waldameise (Formica (F.s.str.) pratensis)", "Stark beborstete Gebirgswaldameise (Formica (F.s.str.) lugubris)"};
	
	private TextView text1;
	private TextView hinweis;
	private ImageButton button, speichern, minus;
	private ListView liste;
	private CustomAdapter adapter;
	private ArrayAdapter<String> adapterSpinner;

	/**
	 * Builds one "name = count" line, ending in a newline, for each shown row. Rows at or past
	 * items are left out even if the arrays still hold data for them.
	 */
	private String makeString(){
		StringBuilder pos=new StringBuilder();
		for(int i=0;i<items;i++){
			pos.append(ameisenNamen[i]+ " = "+ ameisenAnzahl[i]+"\n");
		}
		return pos.toString();
	}
	
	/**
	 * Resets all ten slots, not only the shown ones. Because "..." matches no spinner entry, reset
	 * rows display the prompt.
	 */
	private void loescheItems(){
		for(int i=0;i<10;i++){
			ameisenAnzahl[i]=0;
			ameisenNamen[i]="...";
		}
	}

	/**
	 * These keys must match the ones read in onCreateView. The whole arrays are stored, so hidden
	 * rows keep their values too.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("mySavedItems", items);
		outState.putStringArray("mySavedAmeisenNamen", ameisenNamen);
		outState.putIntArray("mySavedAmeisenAnzahl", ameisenAnzahl);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = inflater.inflate(R.layout.bestand_fund, container, false);
		text1 = (TextView)v.findViewById(R.id.bestandsaufnahme);
		hinweis = (TextView)v.findViewById(R.id.textHinweis);
		button=(ImageButton)v.findViewById(R.id.imageAddButton);
		speichern=(ImageButton)v.findViewById(R.id.bestand_speichern);
		minus=(ImageButton)v.findViewById(R.id.minusButton);
		button.setOnClickListener(this);
		speichern.setOnClickListener(this);
		minus.setOnClickListener(this);
		speichern.setVisibility(View.INVISIBLE);
		text1.setTypeface(MainViewPager.font);
		hinweis.setTypeface(MainViewPager.font);
		
		// A nonzero app-wide value shrinks both texts by that many pixels, for example 48 px minus
		// 6 gives 42 px. getTextSize returns pixels, so the new size is set in pixels rather than
		// sp.
		if(MainViewPager.getTextSize()!=0){
			text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, text1.getTextSize()-MainViewPager.getTextSize());
			hinweis.setTextSize(TypedValue.COMPLEX_UNIT_PX, hinweis.getTextSize()-MainViewPager.getTextSize());
		}
		
		liste = (ListView)v.findViewById(R.id.list);
		// The hint text is shown in place of the list whenever the adapter reports zero rows.
		liste.setEmptyView(v.findViewById(R.id.textHinweis));
		
		// Restored arrays replace the fields. On a first start every slot is reset instead.
		if(savedInstanceState!=null){
			items=savedInstanceState.getInt("mySavedItems");
			ameisenAnzahl = savedInstanceState.getIntArray("mySavedAmeisenAnzahl");
			ameisenNamen = savedInstanceState.getStringArray("mySavedAmeisenNamen");		
		} else{
		loescheItems();}

		// One adapter is shared by every row's spinner. Both overrides only apply the app font to
		// the views the base class builds.
		adapterSpinner = new ArrayAdapter<String>(MainViewPager.getContext(), R.drawable.simple_spinner_item, ameisenString){
		    public View getView(int position, View convertView, ViewGroup parent) {
		        View v = super.getView(position, convertView, parent);
		        ((TextView) v).setTypeface(MainViewPager.font);
		        return v;
		    }

		    public View getDropDownView(int position, View convertView,
		            ViewGroup parent) {
		        View v = super.getDropDownView(position, convertView, parent);
		        ((TextView) v).setTypeface(MainViewPager.font);
		        return v;
		    }		    
		};
		adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter = new CustomAdapter(MainViewPager.getContext());
		liste.setAdapter(adapter);
		return(v);
	
	}
	
	/**
	 * Presents the first items slots of the two arrays as rows; the position also serves as the
	 * item and its id.
	 */
	private class CustomAdapter extends BaseAdapter{

		LayoutInflater inflater;
		public CustomAdapter(Context context){
			this.inflater=LayoutInflater.from(context);
		}
				
		@Override
		public int getCount() {
			return items;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows may be recycled, so the spinner, the count text and all listeners are set again on
		 * every call. The listeners capture index, so each one writes only to that row's slots.
		 */
		public View getView(final int index, View convertview, ViewGroup parent){
			if(convertview==null){
				convertview=inflater.inflate(R.layout.item_list_bestand, parent, false);
			}
			final Spinner spinner = (Spinner)convertview.findViewById(R.id.spinner1);
			spinner.setAdapter(adapterSpinner);
			
			final ImageButton buttonMinus=(ImageButton)convertview.findViewById(R.id.imageButton1);
			final ImageButton buttonPlus=(ImageButton)convertview.findViewById(R.id.imageButton2);
			final TextView text=(TextView)convertview.findViewById(R.id.editText1);
			text.setTypeface(MainViewPager.font);
			
			text.setText(Integer.toString(ameisenAnzahl[index]));
			// Selecting the stored name restores the row's species; an unknown name selects the
			// prompt at position 0.
			spinner.setSelection(getPositionOfSelection(index));

			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// The displayed text of the chosen entry is stored, which is the string
					// getPositionOfSelection later compares against.
					ameisenNamen[index]=parent.getItemAtPosition(position).toString();	
					speichern.setVisibility(View.VISIBLE);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}	
			});
			
			buttonMinus.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					int neueZahl=ameisenAnzahl[index];
					// Counts stop at zero. A press at zero changes nothing and leaves the save
					// button as it was.
					if(neueZahl>0){		
				    text.setText(Integer.toString(neueZahl-1));
				    ameisenAnzahl[index]=neueZahl-1;
				    speichern.setVisibility(View.VISIBLE);
					}
				}
			});
			// No upper limit is checked on the count here.
			buttonPlus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int neueZahl=ameisenAnzahl[index];
				    text.setText(Integer.toString(neueZahl+1));
				    ameisenAnzahl[index]=neueZahl+1;
				    speichern.setVisibility(View.VISIBLE);
				}
			});
			
			return convertview;
		}
		
		/**
		 * Linear search over the spinner entries for an equal string; it returns 0, the prompt,
		 * when nothing matches.
		 */
		private int getPositionOfSelection(int index){
			int placeIndex=0;
			for(int j=0;j<ameisenString.length;j++){
				if(ameisenString[j].equals(ameisenNamen[index])){
					placeIndex=j;	
					break;
				}
			}		
			return(placeIndex);
		}

	}

	@Override
	public void onClick(View v) {
		// Adds a row only while fewer than ten are shown, matching the arrays' length of 10. At
		// items 9 the count becomes 10, and at 10 the press is ignored. A re-added row shows
		// whatever name and count its slot still holds.
		if(v==button){
			if(items<=9){
				speichern.setVisibility(View.VISIBLE);
				items++;
			    adapter.notifyDataSetChanged();
			    // The scroll is posted so that it runs after the list has taken in the new count.
			    liste.post(new Runnable(){
			    	@Override
			        public void run() {
			    		liste.smoothScrollToPosition(items);
			        }
			    });
			}
		}
		if(v==speichern) {
			// Saving requires the settings text to contain gps=1. Otherwise only a hint is shown,
			// and the save button stays visible.
			String settings=FileManager.read("settings.sysadex");
			if((settings.contains("gps=1"))) {
				double latitude = MainViewPager.latitude;
				double longitude = MainViewPager.longitude;
				// The position is read from MainViewPager's fields at this moment and appended as
				// the last line, after the row lines.
				String GPS ="GPS = "+Double.toString(latitude)+", "+Double.toString(longitude);
				FileManager.save(1, 0, makeString()+GPS); 
			    speichern.setVisibility(View.INVISIBLE);
			    Toast.makeText(MainViewPager.getContext(), "gespeichert...", Toast.LENGTH_SHORT).show();		    
			}
			else {
				Toast.makeText(MainViewPager.getContext(), "Bitte schalten Sie in den App-Settings GPS ein", Toast.LENGTH_LONG).show();
			}
		}
		// Removes the last row from view only, and its slot data stays in the arrays. When no rows
		// remain, the save button is hidden again.
		if(v==minus){
			if(items>0){
				speichern.setVisibility(View.VISIBLE);
			    items--;
			    if(items==0){
			    speichern.setVisibility(View.INVISIBLE);
			    }
			    adapter.notifyDataSetChanged();
			    liste.post(new Runnable(){
			    	@Override
			        public void run() {
			    		liste.smoothScrollToPosition(items);
			        }
			    });
			}
		}
	}

}
