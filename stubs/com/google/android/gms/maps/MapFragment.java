/*
 * Stand-in for Google Play services' map fragment, which needs Google Play services on a device.
 * Instead of tiles it shows as plain text what the app placed on its map.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	public final GoogleMap getMap() {
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = new TextView(inflater.getContext());
		view.setTextSize(18);
		view.setPadding(24, 24, 24, 24);
		map.showIn(view);
		return view;
	}
}
