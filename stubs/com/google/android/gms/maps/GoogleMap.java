/*
 * Stand-in for Google Play services' map: it keeps the markers, camera and my-location switch
 * that the app hands it and writes them as text into the map fragment's view.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	private final List<Marker> markers = new ArrayList<Marker>();
	private CameraUpdate camera;
	private boolean myLocationEnabled;
	private TextView view;

	public final Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options.getPosition(), options.getTitle());
		markers.add(marker);
		show();
		return marker;
	}

	public final void animateCamera(CameraUpdate update) {
		camera = update;
		show();
	}

	/**
	 * This stub only stores the flag and redraws, whereas Google Play services throws
	 * SecurityException when no location permission is granted.
	 */
	public final void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		show();
	}

	void showIn(TextView view) {
		this.view = view;
		show();
	}

	private void show() {
		if (view == null)
			return;
		StringBuilder text = new StringBuilder("Karte (Platzhalter)\n");
		for (Marker marker : markers)
			text.append("\nMarker: ").append(marker.getTitle().trim())
					.append("\nbei ").append(format(marker.getPosition())).append('\n');
		if (camera != null)
			text.append("\nKamera: ").append(format(camera.target)).append(", Zoom ").append(camera.zoom);
		text.append("\nMein Standort: ").append(myLocationEnabled ? "an" : "aus");
		view.setText(text);
	}

	private static String format(LatLng position) {
		return position.latitude + ", " + position.longitude;
	}
}
