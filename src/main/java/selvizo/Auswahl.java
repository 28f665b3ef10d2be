/*
 * Inflates the home page and makes this fragment the click listener of its four buttons, which
 * also get MainViewPager's shared font and text-size step. A click then turns the shared pager to
 * a fixed page or shows MainViewPager's static info dialog.
 */
package selvizo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sysadex.antapp.R;

import dormelia.MainViewPager;

/**
 * Home page: buttons to Meine Funde, Bestand and Waldameise, which move the pager, and to the info
 * dialog.
 */
public class Auswahl extends Fragment implements View.OnClickListener {

	/**
	 * Kept as fields because onClick tells the buttons apart by identity.
	 */
	Button meineFunde, bestand, waldameise, info;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.auswahl, container, false);
		bestand = (Button) v.findViewById(R.id.button2);
		meineFunde = (Button) v.findViewById(R.id.button1);
		waldameise = (Button) v.findViewById(R.id.button3);
		info = (Button) v.findViewById(R.id.button4);

		for (Button button : new Button[] { bestand, meineFunde, waldameise, info }) {
			button.setOnClickListener(this);
			button.setTypeface(MainViewPager.font);
			// A step of 0 leaves the size alone; otherwise the step is taken off the size in
			// pixels, so a 20 sp button on an hdpi screen, 30 px, becomes 23 px with the pagers'
			// step of 7.
			if (MainViewPager.getTextSize() != 0)
				button.setTextSize(TypedValue.COMPLEX_UNIT_PX, button.getTextSize() - MainViewPager.getTextSize());
		}
		return v;
	}

	@Override
	public void onClick(View v) {
		// The page numbers are those of MainViewPager's adapter.
		if (v == meineFunde)
			MainViewPager.setPage(2);
		if (v == bestand)
			MainViewPager.setPage(3);
		if (v == waldameise)
			MainViewPager.setPage(4);
		if (v == info)
			MainViewPager.dialog.show();
	}
}
