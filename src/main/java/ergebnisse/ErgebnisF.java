/*
 * Shows a result screen for the forest ant species Formica polyctena, using the same ergebnis
 * layout and the same flow as the aquilonia screen. onCreate binds the views, renders the
 * HTML-styled species and link strings, and applies the font and text size offset read from static
 * fields on WaldViewPager. onClick, the only listener, checks which view was tapped and opens an
 * image, opens a web address, or stores the current coordinates. Besides the species strings and
 * picture, the only difference from the aquilonia screen is the number passed to FileManager.save.
 */
package ergebnisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysadex.antapp.R;

import evvivan.DecodeImage;
import evvivan.FileManager;
import evvivan.ShowImage;

import dormelia.WaldViewPager;

public class ErgebnisF extends Activity implements View.OnClickListener {

    /**
     * bildA shows the polyctena bitmap decoded below, and bildB gets no image from this class even
     * though tapping it opens one.
     */
    ImageView bildA, bildB;
    ImageButton button;
    /**
     * Only zusatz2 to zusatz6 get link text and listeners; zusatz and zusatz1 just receive the
     * shared font and size offset.
     */
    TextView ueberschriftA, ueberschriftB, info1, info2, info3, info4, info5, info6, info7, zusatz, zusatz1,
            zusatz2, zusatz3, zusatz4, zusatz5, zusatz6;
    /**
     * The font color tags mark only the label prefix in red; text after the closing tag keeps the
     * view's own color once Html.fromHtml renders it.
     */
    String ueberschriftAText = "Formica (F.s.str.) polyctena", ueberschriftBText = "Kahlrückige Waldameise",
            unterfamilieText = "<font color=#cc0029>Unterfamilie:</font> Formicinae (Schuppenameise)", gattungText = "<font color=#cc0029>Gattung:</font> Formica (Waldameise)", untergattungText = "<font color=#cc0029>Untergattung:</font> Formica s.str. (Echte Waldameise)", artText = "<font color=#cc0029>Art:</font> Formica polyctena",
            verbreitungText = "<font color=#cc0029>Verbreitung:</font>", gruendungText = "<font color=#cc0029>Gründung:</font>", koeniginnenText = "<font color=#cc0029>Königinnen:</font>",
            ameisenschutzwarteLink = "<a href=\"http://www.ameisenschutzwarte.de\">Ameisenschutzwarte</a>", wikipediaLink = "<a href=\"http://de.wikipedia.org/wiki/Waldameisen\">Wikipedia</a>",
            ameisenwikiLink = "<a href=\"http://ameisenwiki.de/index.php/Formica\">Ameisenwiki</a>", antwebLink = "<a href=\"http://www.antweb.org\">Antweb</a>",
            ameisenForumLink = "<a href=\"http://www.ameisenforum.de\">Ameisen Forum</a>";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come first, since findViewById searches the view tree it creates.
        setContentView(R.layout.ergebnis);

        // Placed after the content is set so the fade animations apply to this activity's entry.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // Bilder einlesen
        bildA = (ImageView) findViewById(R.id.ameise_art_a);
        bildB = (ImageView) findViewById(R.id.ameise_art_a2);
        // Writing the bitmap to the static WaldViewPager.image replaces whatever an earlier result
        // screen stored there.
        WaldViewPager.image = DecodeImage.decode(getResources(), R.drawable.formica_polyctena);
        bildA.setImageBitmap(WaldViewPager.image);

        button = (ImageButton) findViewById(R.id.weiter_art_a);

        ueberschriftA = (TextView) findViewById(R.id.sang_a);
        ueberschriftB = (TextView) findViewById(R.id.sang_b);
        info1 = (TextView) findViewById(R.id.sang_c);
        info2 = (TextView) findViewById(R.id.sang_d);
        info3 = (TextView) findViewById(R.id.sang_e);
        info4 = (TextView) findViewById(R.id.sang_f);
        info5 = (TextView) findViewById(R.id.sang_g);
        info6 = (TextView) findViewById(R.id.sang_j);
        info7 = (TextView) findViewById(R.id.sang_h);

        // bildA and bildB open the full image view and button stores the position. All are
        // handled in onClick.
        bildA.setOnClickListener(this);
        bildB.setOnClickListener(this);
        // This activity itself is the listener, so every tap is routed through onClick.
        button.setOnClickListener(this);

        // Html.fromHtml passes the untagged heading strings through and turns the font tags in the
        // info strings into colored spans.
        ueberschriftA.setText(Html.fromHtml(ueberschriftAText));
        ueberschriftB.setText(Html.fromHtml(ueberschriftBText));
        info1.setText(Html.fromHtml(unterfamilieText));
        info2.setText(Html.fromHtml(gattungText));
        info3.setText(Html.fromHtml(untergattungText));
        info4.setText(Html.fromHtml(artText));
        info5.setText(Html.fromHtml(verbreitungText));
        info6.setText(Html.fromHtml(gruendungText));
        info7.setText(Html.fromHtml(koeniginnenText));

        zusatz = (TextView) findViewById(R.id.ergebnis_zusatz);
        zusatz1 = (TextView) findViewById(R.id.ergebnis_zusatz1);
        zusatz2 = (TextView) findViewById(R.id.ergebnis_zusatz2);
        zusatz3 = (TextView) findViewById(R.id.ergebnis_zusatz3);
        zusatz4 = (TextView) findViewById(R.id.ergebnis_zusatz4);
        zusatz5 = (TextView) findViewById(R.id.ergebnis_zusatz5);
        zusatz6 = (TextView) findViewById(R.id.ergebnis_zusatz6);

        zusatz.setTypeface(WaldViewPager.font);
        zusatz1.setTypeface(WaldViewPager.font);
        zusatz2.setTypeface(WaldViewPager.font);
        zusatz3.setTypeface(WaldViewPager.font);
        zusatz4.setTypeface(WaldViewPager.font);
        zusatz5.setTypeface(WaldViewPager.font);
        zusatz6.setTypeface(WaldViewPager.font);

        // Only the label text comes from these anchors; the address actually opened is a separate
        // literal in onClick, so both must stay in step.
        zusatz2.setText(Html.fromHtml(ameisenschutzwarteLink));
        zusatz3.setText(Html.fromHtml(wikipediaLink));
        zusatz4.setText(Html.fromHtml(ameisenwikiLink));
        zusatz5.setText(Html.fromHtml(antwebLink));
        zusatz6.setText(Html.fromHtml(ameisenForumLink));

        // Without these registrations the link labels would show text but do nothing when tapped.
        zusatz2.setOnClickListener(this);
        zusatz3.setOnClickListener(this);
        zusatz4.setOnClickListener(this);
        zusatz5.setOnClickListener(this);
        zusatz6.setOnClickListener(this);

        ueberschriftA.setTypeface(WaldViewPager.font);
        ueberschriftB.setTypeface(WaldViewPager.font);
        info1.setTypeface(WaldViewPager.font);
        info2.setTypeface(WaldViewPager.font);
        info3.setTypeface(WaldViewPager.font);
        info4.setTypeface(WaldViewPager.font);
        info5.setTypeface(WaldViewPager.font);
        info6.setTypeface(WaldViewPager.font);
        info7.setTypeface(WaldViewPager.font);

        // Textgrösse laden
        if (WaldViewPager.getTextSize() != 0) {
            ueberschriftA.setTextSize(TypedValue.COMPLEX_UNIT_PX, ueberschriftA.getTextSize() - WaldViewPager.getTextSize());
            ueberschriftB.setTextSize(TypedValue.COMPLEX_UNIT_PX, ueberschriftB.getTextSize() - WaldViewPager.getTextSize());
            info1.setTextSize(TypedValue.COMPLEX_UNIT_PX, info1.getTextSize() - WaldViewPager.getTextSize());
            info2.setTextSize(TypedValue.COMPLEX_UNIT_PX, info2.getTextSize() - WaldViewPager.getTextSize());
            info3.setTextSize(TypedValue.COMPLEX_UNIT_PX, info3.getTextSize() - WaldViewPager.getTextSize());
            info4.setTextSize(TypedValue.COMPLEX_UNIT_PX, info4.getTextSize() - WaldViewPager.getTextSize());
            info5.setTextSize(TypedValue.COMPLEX_UNIT_PX, info5.getTextSize() - WaldViewPager.getTextSize());
            info6.setTextSize(TypedValue.COMPLEX_UNIT_PX, info6.getTextSize() - WaldViewPager.getTextSize());
            info7.setTextSize(TypedValue.COMPLEX_UNIT_PX, info7.getTextSize() - WaldViewPager.getTextSize());
            zusatz.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz.getTextSize() - WaldViewPager.getTextSize());
            zusatz1.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz1.getTextSize() - WaldViewPager.getTextSize());
            zusatz2.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz2.getTextSize() - WaldViewPager.getTextSize());
            zusatz3.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz3.getTextSize() - WaldViewPager.getTextSize());
            zusatz4.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz4.getTextSize() - WaldViewPager.getTextSize());
            zusatz5.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz5.getTextSize() - WaldViewPager.getTextSize());
            zusatz6.setTextSize(TypedValue.COMPLEX_UNIT_PX, zusatz6.getTextSize() - WaldViewPager.getTextSize());
        }

    }

    @Override
    public void onBackPressed() {

        // Detaching the bitmap from the view comes before finish(), which closes the screen
        // instead of calling super.onBackPressed.
        bildA.setImageDrawable(null);
        finish();
    }

    @Override
    public void onClick(View v) {

        // This branch rereads the settings file on each tap instead of caching it.
        if (v == button) {

            String temp = FileManager.read("settings.sysadex");
            // This is a plain substring test, so the file only needs to contain gps=1 somewhere.
            if (temp.contains("gps=1")) {

                double lat = WaldViewPager.latitude;
                double lon = WaldViewPager.longitude;
                // For latitude 52.5 and longitude 13.4 the stored text is "GPS = 52.5, 13.4",
                // using Java's default double formatting.
                String koordinaten = "GPS = " + lat + ", " + lon;
                // The second argument is 5 here where the aquilonia screen passes 7; both values
                // are passed through without interpretation.
                FileManager.save(0, 5, koordinaten);
                // Hiding the button after a successful save keeps the user from storing the same
                // entry twice from this screen.
                button.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), "gespeichert...", Toast.LENGTH_SHORT).show();
            } else {

                // When GPS is off nothing is written and the button stays usable.
                Toast.makeText(getApplicationContext(), "Bitte schalten Sie in den App-Settings GPS ein", Toast.LENGTH_LONG).show();
            }
        }
        // Only one branch can run, since each one compares v by reference against a different
        // view.
        if (v == bildA) {

            Intent bildIntent = new Intent(WaldViewPager.getContext(), ShowImage.class);
            // No extra is put on the Intent, so the static imageId is the only way the chosen
            // drawable reaches ShowImage, and it must be set before the call.
            WaldViewPager.imageId = R.drawable.formica_polyctena;
            startActivity(bildIntent);
        }
        if (v == bildB) {

            Intent bildIntent = new Intent(WaldViewPager.getContext(), ShowImage.class);
            // Tapping the second picture shows the eurasia drawable.
            WaldViewPager.imageId = R.drawable.eurasia;
            startActivity(bildIntent);
        }
        if (v == zusatz2) {

            // The literal action string equals Intent.ACTION_VIEW, so the address is handed to
            // whatever app the system resolves for it.
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.ameisenschutzwarte.de"));
            startActivity(browserIntent);
        }
        if (v == zusatz3) {

            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://de.wikipedia.org/wiki/Waldameisen"));
            startActivity(browserIntent);
        }
        if (v == zusatz4) {

            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://ameisenwiki.de/index.php/Formica"));
            startActivity(browserIntent);
        }
        if (v == zusatz5) {

            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.antweb.org"));
            startActivity(browserIntent);
        }
        if (v == zusatz6) {

            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.ameisenforum.de"));
            startActivity(browserIntent);
        }
    }
}
