/*
 * Shows one marker on a map for the record text passed in the "inhalt" extra, parsing its
 * coordinates from a "GPS = lat,lon" part and zooming to them. setupMap fetches the map from the
 * fragment and builds the marker only when a map is returned. onPause finishes the activity, so
 * each visit creates it anew.
 */
package dormelia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sysadex.antapp.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapActivity extends Activity {

	private GoogleMap gMap;
	private String inhalt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		Intent myIntent = getIntent();
		// Throws if the intent carries no extras.
		inhalt = myIntent.getExtras().getString("inhalt");
		setupMap();
	}

	private void setupMap() {
		if (gMap == null) {
			gMap = ((MapFragment) getFragmentManager().findFragmentById(
					R.id.location_map)).getMap();
			if (gMap != null) {
				createMarkers();
			}
		}
	}

	private void createMarkers() {
		// For "Fund\nGPS = 48.1,11.5" the title is "Fund\n", the +6 skips "GPS = ", latitude is
		// 48.1 and longitude 11.5; everything after the comma must parse as a number.
		String beschreibung = inhalt.substring(0, inhalt.indexOf("GPS"));

		String temp = inhalt
				.substring(inhalt.indexOf("GPS = ") + 6, inhalt.length());

		double latitude;
		double longitude;
		latitude = Double
				.parseDouble(temp.substring(0, temp.indexOf(",")));
		longitude = Double.parseDouble(temp.substring(
				temp.indexOf(",") + 1, temp.length()));
		gMap.addMarker(new MarkerOptions()
				.position(new LatLng(latitude, longitude)).title(beschreibung));
		gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
				latitude, longitude), 16.0f));

		gMap.setMyLocationEnabled(true);

	}

	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}

}
