/*
 * Builds the settings screen, a heading above a list of four check boxes whose states are read
 * from settings.sysadex and written back on each tap. displayListView creates one SettingsName per
 * toggle, getSettings fills in its state by searching the file for "key=1", and MyCustomAdapter
 * renders the rows. A tap goes through FileManager.save with art 2 and einzel 0, which swaps key=0
 * and key=1 in the file. The same tap also updates the SettingsName, so recycled rows show the new
 * state.
 */
package zenratec;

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

import dormelia.WaldViewPager;

/**
 * Settings screen: four toggles whose states live as key=0/1 entries in settings.sysadex.
 */
public class SettingsFrage extends Fragment {
	MyCustomAdapter dataAdapter=null;
	TextView text;
	
	// Festlegen der Schriftgröße
    @Override
    public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.settings, container, false);
        text = (TextView)v.findViewById(R.id.settings);
		text.setTypeface(WaldViewPager.font);
		displayListView(v);
		
		// A non-zero WaldViewPager.getTextSize() is subtracted in pixels from the heading's
		// current size: 48 px minus 8 gives 40 px.
		if(WaldViewPager.getTextSize() != 0)
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() - WaldViewPager.getTextSize());
       return v;
    }
    
 // Festlegen des Inhalts der Einstellungen
	private void displayListView(View v) {
	  //Array erzeugen
		ArrayList<SettingsName> settingsNameList = new ArrayList<SettingsName>();
        SettingsName settingsName;       
        
        // The labels double as identifiers: the click listener compares these exact strings to
        // choose the key to write, so renaming one here needs the same change there.
        settingsName = new SettingsName("GPS speichern",getSettings(1));
        settingsNameList.add(settingsName);
        settingsName = new SettingsName("Autosave",getSettings(2));
        settingsNameList.add(settingsName);
        settingsName = new SettingsName("Autosync.",getSettings(3));
        settingsNameList.add(settingsName);
        settingsName = new SettingsName("Autoscroll",getSettings(4));
        settingsNameList.add(settingsName);
        
        //Eigenen Adapter für die Liste erzeugen
        dataAdapter = new MyCustomAdapter(WaldViewPager.getContext(),
          R.layout.item_list_settings, settingsNameList);
        // Attach data adapter to list view
        ListView listView = (ListView) v.findViewById(R.id.listView1);
        listView.setAdapter(dataAdapter);
        
        
	  }
	
	//Abfrage aus dem File ob ausgewaehlt
	private boolean getSettings(int zahl)
	{
		//einlesen des Strings
		String s = FileManager.read("settings.sysadex");
		
		// The file is read again on each call, so building the list reads it four times; a missing
		// file yields an empty string and every setting shows as off.
		boolean b = false;
		
		switch (zahl)
		{
		case 1:
			if(s.contains("gps=1"))
			{
				b = true;
			}
			else
			{
				b = false;
			}
			break;
		case 2:
			if(s.contains("save=1"))
			{
				b = true;
			}
			else
			{
				b = false;
			}
			break;
		case 3:
			if(s.contains("synch=1"))
			{
				b = true;
			}
			else
			{
				b = false;
			}
			break;
		case 4:
			if(s.contains("scroll=1"))
			{
				b = true;
			}
			else
			{
				b = false;
			}
			break;
		// Any zahl outside 1 to 4 reports off.
		default:
			b = false;
			break;
		}
		return b;
	}
	
	// Adapter für die Einstellungsliste
	  private class MyCustomAdapter extends ArrayAdapter<SettingsName> {
	   
		private ArrayList<SettingsName> settingsNameList;
	   
	  public MyCustomAdapter(Context context, int textViewResourceId, 
	    ArrayList<SettingsName> settingsNameList) {
	   super(context, textViewResourceId, settingsNameList);
	   // The adapter keeps its own copy of the list, and getView reads items from this copy.
	   this.settingsNameList = new ArrayList<SettingsName>();
	   this.settingsNameList.addAll(settingsNameList);
	  }
	   
	  /**
	   * Caches the two child views of a row so a recycled row skips findViewById.
	   */
	  private class ViewHolder {
	   TextView settingsText;
	   CheckBox settingsStatus;
	  }
	 
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
		  
	   ViewHolder holder = null;
	   
	   // Wenn es null ist, dann inflate
	   if (convertView == null) 
	   {
	    // Runs only when a row view is first created; the listener set below stays with that view
	    // across recycling.
	    LayoutInflater vi = (LayoutInflater)WaldViewPager.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    convertView = vi.inflate(R.layout.item_list_settings, null);
	   
	    holder = new ViewHolder();
	    holder.settingsText = (TextView)convertView.findViewById(R.id.textView1);
	    holder.settingsText.setTypeface(WaldViewPager.font);
	    // Clears only strike-through from the flags on the label, so no label looks switched off.
	    holder.settingsText.setPaintFlags(holder.settingsText.getPaintFlags() &
	    		~Paint.STRIKE_THRU_TEXT_FLAG);
	    holder.settingsStatus = (CheckBox)convertView.findViewById(R.id.checkBox1);
	    convertView.setTag(holder);
	    
	    //Wenn Häkchen geklickt wird
	    holder.settingsStatus.setOnClickListener(new View.OnClickListener() {
	     public void onClick(View v) {
	      CheckBox cb = (CheckBox)v;
	      // The item comes from the check box tag, which getView resets on every call, so a
	      // recycled row acts on the item it currently shows.
	      SettingsName settingsName = (SettingsName) cb.getTag();
	      String aktiv;
	      
	      // Aktiviert
	      if(cb.isChecked())
	      {
	    	  // save(2, 0, ...) takes FileManager's settings branch, which rewrites only the
	    	  // matching key.
	    	  aktiv = "aktiviert";
	    	  if(settingsName.getName().equals("GPS speichern"))
	    	  FileManager.save(2,0,"gps=1");
	    	  if(settingsName.getName().equals("Autosave"))
	    	  FileManager.save(2,0,"save=1");
	    	  if(settingsName.getName().equals("Autosync."))
	    	  FileManager.save(2,0,"synch=1");
	    	  if(settingsName.getName().equals("Autoscroll"))
	    	  FileManager.save(2,0,"scroll=1");
	      }
	      // Deaktiviert
	      else
	      {
	    	  aktiv = "deaktiviert";
	    	  if(settingsName.getName().equals("GPS speichern"))
	    	  FileManager.save(2,0,"gps=0");
	    	  if(settingsName.getName().equals("Autosave"))
	    	  FileManager.save(2,0,"save=0");
	    	  if(settingsName.getName().equals("Autosync."))
	    	  FileManager.save(2,0,"synch=0");
	    	  if(settingsName.getName().equals("Autoscroll"))
	    	  FileManager.save(2,0,"scroll=0");
	      }
	      
	      Toast.makeText(WaldViewPager.getContext(),
		    settingsName.getName() + " " +
		    aktiv, Toast.LENGTH_SHORT).show();
	      // Keeps the model in step with the file, so a row scrolled away and back shows the
	      // tapped state without rereading the file.
	      settingsName.setSelected(cb.isChecked());
	     }
	    });
	   }
	   else 
	   {
	    holder = (ViewHolder) convertView.getTag();	    
	   }
	   
	  //Initialisiere jede Checkboxen mit dem jetzigen Status der Einstellung
	   SettingsName settingsName = settingsNameList.get(position);
	   holder.settingsText.setText(settingsName.getName());
	   // setChecked does not fire the OnClickListener, so binding a row writes nothing to the
	   // file.
	   holder.settingsStatus.setChecked(settingsName.isSelected());
	   holder.settingsStatus.setTag(settingsName);
	   
	  
	  return convertView;
	  }
	  }
}
