/*
 * Builds a checkbox list of four settings, reads each initial state from the settings file and
 * writes a key=0/1 entry back when a box is tapped. onCreateView calls displayListView, which
 * calls getSettings once per setting and hands the resulting SettingsName objects to
 * MyCustomAdapter. Its getView reuses rows through a ViewHolder, and each row's single click
 * listener finds its SettingsName in the checkbox tag, so the tag must be refreshed on every bind.
 * Settings are matched by their display label, so each label string must be identical in
 * displayListView and in the click handler.
 */
package selvizo;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysadex.antapp.R;

import evvivan.FileManager;
import evvivan.SettingsName;

import java.util.ArrayList;

import dormelia.MainViewPager;

/**
 * Shows four on/off settings whose state is kept as key=0/1 text in "settings.sysadex".
 */
public class Settings extends Fragment {

	MyCustomAdapter dataAdapter = null;
	TextView text;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
			// Inflate the layout for this fragment
        	View v = inflater.inflate(R.layout.settings, container, false);
        	text = (TextView) v.findViewById(R.id.settings);
        	text.setTypeface(MainViewPager.font);

     		//Generate list View from ArrayList
     	    displayListView(v);
     	   
     	   // Shrinks the heading by the shared pixel offset, e.g. a 48 px heading with an offset
     	   // of 6 becomes 42 px.
     	   if (MainViewPager.getTextSize()!=0){
  				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize()-MainViewPager.getTextSize());
  				}
     	   
        return v;
    }
    
	
	private void displayListView(View v) {
	
		
		//Array list of settings
		ArrayList<SettingsName> settingsNameList = new ArrayList<SettingsName>();
		// Each getSettings call reads the whole settings file again, so building the list reads it
		// four times; the number passed in selects the key.
		SettingsName settingsName = new SettingsName("GPS speichern", getSettings(1));
		settingsNameList.add(settingsName);
		settingsName = new SettingsName("Autosave", getSettings(2));
		settingsNameList.add(settingsName);
		settingsName = new SettingsName("Autosync.", getSettings(3));
		settingsNameList.add(settingsName);
		settingsName = new SettingsName("Autoscroll", getSettings(4));
		settingsNameList.add(settingsName);

		
		//create an adapter from the settings list
		dataAdapter = new MyCustomAdapter(MainViewPager.getContext(),
			R.layout.item_list_settings, settingsNameList);
		ListView listView = (ListView) v.findViewById(R.id.listView1);
		// Assign adapter to ListView
		listView.setAdapter(dataAdapter);
		
	}


	private class MyCustomAdapter extends ArrayAdapter<SettingsName> {
		
		/**
		 * A private copy of the caller's list; getView reads from it, so later changes to the
		 * caller's list are not seen here.
		 */
		private ArrayList<SettingsName> settingsNameList = new ArrayList<SettingsName>();
		
		public MyCustomAdapter(Context context, int textViewResourceId, 
				ArrayList<SettingsName> settingsNameList) {
			super(context, textViewResourceId, settingsNameList);
			this.settingsNameList.addAll(settingsNameList);
			
		}
		
		
		private class ViewHolder {
			
			TextView settingsText;
			CheckBox settingsStatus;
			
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder = null;
			
			// Only newly inflated rows get a holder and a listener; recycled rows get both back
			// through the view tag.
			if (convertView == null) {
				LayoutInflater vi =(LayoutInflater) MainViewPager.getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.item_list_settings, null);
				
				holder = new ViewHolder();
				holder.settingsText = (TextView) convertView.findViewById(R.id.textView1);
				holder.settingsText.setTypeface(MainViewPager.font);
                // The label is never struck through; the checkbox alone shows the state.
                holder.settingsText.setPaintFlags(holder.settingsText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
				holder.settingsStatus = (CheckBox) convertView.findViewById(R.id.checkBox1);
				convertView.setTag(holder);
				
				
				holder.settingsStatus.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v;
						// The tag holds the setting this row currently shows and is reset on every
						// bind below, so a recycled row acts on its new setting rather than the
						// one it was created for.
						SettingsName ausgewählt = (SettingsName) cb.getTag();
						String aktiv;
						// ausgewählt ist angeklickt
						if (cb.isChecked()) {
							aktiv = "aktiviert";
							// Labels are compared exactly; an unmatched label writes nothing but
							// still shows the toast and updates the model.
							if (ausgewählt.getName().equals("GPS speichern")){
                                FileManager.save(2, 0, "gps=1");
							}
							if (ausgewählt.getName().equals("Autosave")){
                                FileManager.save(2, 0, "save=1");
							}
							if (ausgewählt.getName().equals("Autosync.")){
                                FileManager.save(2, 0, "synch=1");
							}
							if (ausgewählt.getName().equals("Autoscroll")){
                                FileManager.save(2, 0, "scroll=1");
							}
							
						}
						else {
							aktiv="deaktiviert";
							if (ausgewählt.getName().equals("GPS speichern")){
                                FileManager.save(2, 0, "gps=0");
							}
							if (ausgewählt.getName().equals("Autosave")){
                                FileManager.save(2, 0, "save=0");
							}
							if (ausgewählt.getName().equals("Autosync.")){
                                FileManager.save(2, 0, "synch=0");
							}
							if (ausgewählt.getName().equals("Autoscroll")){
                                FileManager.save(2, 0, "scroll=0");
							}
						}
						// Shows, for example, "Autosave deaktiviert" after Autosave is unticked.
						Toast.makeText(MainViewPager.getContext(),
								ausgewählt.getName() + " " + aktiv,
								Toast.LENGTH_SHORT).show();
						
						// Keeps the model in step with the checkbox, so when the row is rebound,
						// setChecked below restores the tapped state instead of the old one.
						ausgewählt.setSelected(cb.isChecked());
					}
				});
			} 
			else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			SettingsName setting = settingsNameList.get(position);
			holder.settingsText.setText(setting.getName());
			holder.settingsStatus.setChecked(setting.isSelected());
			holder.settingsStatus.setTag(setting);
			
			return convertView;
			
		}
		
	}
	
	/**
	 * Returns true only when the file text contains the exact key=1 substring; a missing key, a 0
	 * value or a number outside 1 to 4 gives false.
	 */
	private boolean getSettings(int zahl){
		String settings = FileManager.read("settings.sysadex");

		switch (zahl){
			case 1:
				return settings.contains("gps=1");
			case 2:
				return settings.contains("save=1");
			case 3:
				return settings.contains("synch=1");
			case 4:
				return settings.contains("scroll=1");
		}
		return false;
	}

}
