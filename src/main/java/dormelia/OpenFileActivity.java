/*
 * Displays a saved record and lets the user edit and save its note, delete the file after
 * confirmation, or open its position on a map. onCreate splits the passed text into body and note,
 * fills the views and shrinks them by the size reduction MainViewPager reports. onClick dispatches
 * on the tapped view. Saving writes body and note back in the same "Notiz:" layout onCreate
 * parses. The save button appears once the note field is tapped and hides again after saving.
 */
package dormelia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.sysadex.antapp.R;

import evvivan.FileManager;

import selvizo.FundBearbeiten;

public class OpenFileActivity extends Activity implements View.OnClickListener {

	private String inhalt;
	private String name, fileName, notizInhalt;
	private TextView beschreibung, text, file, notiz;
	private EditText notizEingabe;
	private ImageButton delete, speichern, mapButton;
	private Dialog jaNeinDialog;

	/**
	 * Turns newlines into <br> and wraps the labels "Datum:", "Uhrzeit:" and "GPS" in a red font
	 * tag for Html.fromHtml. replaceAll takes regular expressions, but these patterns hold no
	 * special characters and match literally. For example "Datum: 1\nGPS" becomes "<font
	 * color=#cc0029>Datum:</font> 1<br><font color=#cc0029>GPS</font>".
	 */
	private String makeHtmlString(String text) {
		text = text.replaceAll("\n", "<br>");
		text = text.replaceAll("Datum:", "<font color=#cc0029>Datum:</font>");
		text = text.replaceAll("Uhrzeit:",
				"<font color=#cc0029>Uhrzeit:</font>");
		text = text.replaceAll("GPS", "<font color=#cc0029>GPS</font>");
		return text;
	}

	/**
	 * A new titleless confirmation dialog is built each time delete is tapped; the field keeps it
	 * so both button handlers can dismiss it.
	 */
	private void showJaNeinDialog() {
		jaNeinDialog = new Dialog(OpenFileActivity.this);
		jaNeinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		jaNeinDialog.setContentView(R.layout.dialog_ja_nein);
		jaNeinDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));

		TextView dateiName = (TextView) jaNeinDialog
				.findViewById(R.id.dialog_frage_filename);
		Button ja = (Button) jaNeinDialog.findViewById(R.id.dialog_frage_ja);
		Button nein = (Button) jaNeinDialog
				.findViewById(R.id.dialog_frage_nein);

		// Same pixel reduction as the main views, applied only when MainViewPager reports a
		// nonzero value.
		if (MainViewPager.getTextSize() != 0) {
			dateiName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateiName.getTextSize() - MainViewPager.getTextSize());
			ja.setTextSize(TypedValue.COMPLEX_UNIT_PX, ja.getTextSize() - MainViewPager.getTextSize());
			nein.setTextSize(TypedValue.COMPLEX_UNIT_PX, nein.getTextSize() - MainViewPager.getTextSize());
		}

		dateiName.setText("Datei löschen?");
		ja.setText("Ja");
		nein.setText("Nein");

		dateiName.setTypeface(Typeface.createFromAsset(MainViewPager
				.getContext().getAssets(), "font.ttf"));
		ja.setTypeface(Typeface.createFromAsset(MainViewPager.getContext()
				.getAssets(), "font.ttf"));
		nein.setTypeface(Typeface.createFromAsset(MainViewPager.getContext()
				.getAssets(), "font.ttf"));

		ja.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// After deleting, the FundBearbeiten list is refreshed and this activity finishes,
				// since the file it shows is gone.
				FileManager.deleteFile(fileName, getApplicationContext());

				Toast.makeText(getApplicationContext(), "gelöscht...",
						Toast.LENGTH_SHORT).show();
				FundBearbeiten.updateListe();
				jaNeinDialog.dismiss();
				finish();
			}
		});

		nein.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				jaNeinDialog.dismiss();
			}
		});

		jaNeinDialog.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_open_file);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		Bundle extras = getIntent().getExtras();
		name = extras.getString("name");
		// Splits stored text at "Notiz:", matching the body + "Notiz:\n" + note written on save.
		// The body ends right before the marker and the note follows the newline after it; an
		// empty note has no newline, since FileManager.read drops the file's last one.
		if (extras.getString("inhalt").contains("Notiz:")) {
			inhalt = extras.getString("inhalt").substring(0,
					extras.getString("inhalt").indexOf("Notiz:"));
			// The +6 skips "Notiz:". For "Fund\nNotiz:\nnass" the body is "Fund\n" and the note
			// "nass".
			notizInhalt = extras.getString("inhalt").substring(
					extras.getString("inhalt").indexOf("Notiz:") + 6,
					extras.getString("inhalt").length()).replaceFirst("\n", "");
		} else
			inhalt = extras.getString("inhalt");
		fileName = extras.getString("fileName");

		beschreibung = (TextView) findViewById(R.id.open_beschreibungText);
		text = (TextView) findViewById(R.id.open_fileText);
		notiz = (TextView) findViewById(R.id.open_notizText);
		file = (TextView) findViewById(R.id.open_fileName);
		notizEingabe = (EditText) findViewById(R.id.open_notizEingabe);
		delete = (ImageButton) findViewById(R.id.open_delete);
		speichern = (ImageButton) findViewById(R.id.open_speichern);
		mapButton = (ImageButton) findViewById(R.id.open_map);

		beschreibung.setTypeface(MainViewPager.font);
		text.setTypeface(MainViewPager.font);
		notiz.setTypeface(MainViewPager.font);
		notizEingabe.setTypeface(MainViewPager.font);
		file.setTypeface(MainViewPager.font_italic);

		notiz.setText("Notiz:");
		text.setText(Html.fromHtml(makeHtmlString(inhalt)));
		file.setText(fileName);
		notizEingabe.setText(notizInhalt);

		// Only "einzelfund" selects that heading; any other name shows "Bestandsaufnahme:". A null
		// name throws here.
		if (name.equals("einzelfund"))
			beschreibung.setText("Einzelfund:");
		else
			beschreibung.setText("Bestandsaufnahme:");

		delete.setOnClickListener(this);
		speichern.setOnClickListener(this);
		// Tapping the note field is what reveals the save button in onClick.
		notizEingabe.setOnClickListener(this);
		mapButton.setOnClickListener(this);

		if (MainViewPager.getTextSize() != 0) {
			beschreibung.setTextSize(TypedValue.COMPLEX_UNIT_PX, beschreibung.getTextSize()
					- MainViewPager.getTextSize());
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() - MainViewPager.getTextSize());
			file.setTextSize(TypedValue.COMPLEX_UNIT_PX, file.getTextSize() - MainViewPager.getTextSize());
			notiz.setTextSize(TypedValue.COMPLEX_UNIT_PX, notiz.getTextSize() - MainViewPager.getTextSize());
			notizEingabe.setTextSize(TypedValue.COMPLEX_UNIT_PX, notizEingabe.getTextSize()
					- MainViewPager.getTextSize());

		}
	}

	@Override
	public void onBackPressed() {
		// Back only finishes; an edited note is kept only if saved first.
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v == delete)
			showJaNeinDialog();
		if (v == speichern) {
			// Stays hidden until the note field is tapped again.
			speichern.setVisibility(View.INVISIBLE);
			Toast.makeText(getApplicationContext(), "gespeichert...",
					Toast.LENGTH_SHORT).show();
			// inhalt still ends where the marker began, so this rebuilds the exact layout onCreate
			// splits on the next open, even for a record that had no note.
			FileManager.writeFile(fileName,
					inhalt + "Notiz:\n" + notizEingabe.getText().toString());
		}
		if (v == notizEingabe)
			speichern.setVisibility(View.VISIBLE);
		if (v == mapButton) {
			Intent myIntent = new Intent(getApplicationContext(),
					MapActivity.class);
			// Only the body is passed, so MapActivity looks for "GPS" there and note text cannot
			// affect the parsed position.
			myIntent.putExtra("inhalt", inhalt);
			startActivity(myIntent);
		}
	}
}
