/*
 * Lists the app's private files in two lists: names containing "einzelfund" go in the first, names
 * containing "bestand" in the second. A tap opens the file and a long tap raises the dialog in
 * MainViewPager.jaNeinDialog. updateListe is static and rebuilds both lists and adapters from
 * scratch. It depends on the static liste and liste2 views that onCreateView assigns, so it must
 * not run before the view exists. onCreateView loads once, and setUserVisibleHint reloads each
 * time the page becomes visible after creation.
 */
package selvizo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sysadex.antapp.R;

import evvivan.FileManager;

import java.util.ArrayList;

import dormelia.MainViewPager;
import dormelia.OpenFileActivity;

public class FundBearbeiten extends Fragment  {

	/**
	 * Assigned in onCreateView after the first updateListe; it is only read inside click handlers,
	 * which cannot fire before then.
	 */
	static Activity activity;
	private static ArrayList<String> valueList;
	private static ArrayList<String> valueList2;
	private static ListAdapter adapter;
	private static ListAdapter adapter2;
	static ListView liste;
	static ListView liste2;
	TextView text;
	TextView text2;
	TextView hinweis;
	TextView hinweis2;
	/**
	 * Guards setUserVisibleHint, which can be called before onCreateView while liste and liste2
	 * are still null.
	 */
	private boolean created = false;

    public static void updateListe(){

		valueList = new ArrayList<String>();
		valueList2 = new ArrayList<String>();
		java.io.File verzeichnis = MainViewPager.getContext().getFilesDir();
		java.io.File[] dateien = verzeichnis.listFiles();

		// Files appear in the order listFiles returns them; because of the else-if, a name
		// containing both markers lands only in the first list.
		for (int i = 0; i < dateien.length;i++){

			if (dateien[i].getName().contains("einzelfund")){
				valueList.add(dateien[i].getName());
			}
			else if (dateien[i].getName().contains("bestand")){
				valueList2.add(dateien[i].getName());
			}

		}

		adapter = new ArrayAdapter<String>(MainViewPager.getContext(),R.layout.item_list, R.id.textView1, valueList) {

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				// super.getView recycles convertView and puts the file name into R.id.textView1;
				// the cast to TextView works only while that TextView is the root of item_list.
				View v = super.getView(position, convertView, parent);

				((TextView) v).setTypeface(MainViewPager.font);
				((TextView) v).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The category label tells OpenFileActivity which kind of record it
						// receives; the second list sends "bestandaufnahme" instead.
						String name = "einzelfund";
						String fileName = ((TextView) v).getText().toString();
						// The shown text is the file name, so it doubles as the key for
						// FileManager.read, and the whole content travels in the Intent extra.
						String inhalt = FileManager.read(((TextView) v).getText().toString());
						Intent myIntent = new Intent(MainViewPager.getContext(), OpenFileActivity.class);
						myIntent.putExtra("name", name);
						myIntent.putExtra("fileName", fileName);
						myIntent.putExtra("inhalt", inhalt);
						activity.startActivity(myIntent);
					}
				});

				((TextView) v).setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						String name = ((TextView) v).getText().toString();
						// Stores the pressed name in the shared static field, then shows the
						// shared dialog; returning true consumes the long press so no tap follows
						// it.
						MainViewPager.nameDerDatei = name;
						MainViewPager.jaNeinDialog.show();
						return true;
					}


				});
				return v;
			}

		};

		// Same as the first adapter, except for the label "bestandaufnahme" and the second list's
		// data.
		adapter2 = new ArrayAdapter<String>(MainViewPager.getContext(),R.layout.item_list, R.id.textView1, valueList2) {

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				View v = super.getView(position, convertView, parent);

				((TextView) v).setTypeface(MainViewPager.font);
				((TextView) v).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String name = "bestandaufnahme";
						String fileName = ((TextView) v).getText().toString();
						String inhalt = FileManager.read(((TextView) v).getText().toString());
						Intent myIntent = new Intent(MainViewPager.getContext(), OpenFileActivity.class);
						myIntent.putExtra("name", name);
						myIntent.putExtra("fileName", fileName);
						myIntent.putExtra("inhalt", inhalt);
						activity.startActivity(myIntent);
					}
				});

				((TextView) v).setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						String name = ((TextView) v).getText().toString();
						MainViewPager.nameDerDatei = name;
						MainViewPager.jaNeinDialog.show();
						return true;
					}


				});
				return v;
			}

		};
		liste.setAdapter(adapter);
		liste2.setAdapter(adapter2);
		// Posting defers the scroll until the list has laid out its new adapter; the position
		// equals the item count, e.g. 3 for three files, aiming at the end of the list.
		liste.post(new Runnable() {
			@Override
			public void run() {
				liste.smoothScrollToPosition(valueList.size());
			}
		});
		liste2.post(new Runnable() {
			@Override
			public void run() {
				liste2.smoothScrollToPosition(valueList2.size());
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

			// Inflate the layout for this fragment
        	View v = inflater.inflate(R.layout.fund_bearbeiten, container, false);
			created = true;
        	
        	hinweis = (TextView) v.findViewById(R.id.textHinweis);
        	hinweis2 = (TextView) v.findViewById(R.id.textHinweis2);
        	liste = (ListView) v.findViewById(R.id.ListView1);
        	liste.setEmptyView(v.findViewById(R.id.textHinweis));
        	liste2 = (ListView) v.findViewById(R.id.ListView2);
        	liste2.setEmptyView(v.findViewById(R.id.textHinweis2));
        	text = (TextView) v.findViewById(R.id.textView1);
        	text2 = (TextView) v.findViewById(R.id.textView2);
        	text.setTypeface(MainViewPager.font);
            text2.setTypeface(MainViewPager.font);
            hinweis.setTypeface(MainViewPager.font);
            hinweis2.setTypeface(MainViewPager.font);

			// Runs only after liste and liste2 are assigned above, which updateListe needs.
			updateListe();
        	
    	    activity = getActivity();

			// getTextSize returns pixels, so the reduced size is set in pixels as well.
			if (MainViewPager.getTextSize()!=0){
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize()-MainViewPager.getTextSize());
				text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, text2.getTextSize()-MainViewPager.getTextSize());
				hinweis.setTextSize(TypedValue.COMPLEX_UNIT_PX, hinweis.getTextSize()-MainViewPager.getTextSize());
				hinweis2.setTextSize(TypedValue.COMPLEX_UNIT_PX, hinweis2.getTextSize()-MainViewPager.getTextSize());
			}

			return v;
		}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Reloads each time the page is shown, so files saved elsewhere appear without recreating
		// the view.
		if (isVisibleToUser && created) {
			updateListe();
		}
	}


}
