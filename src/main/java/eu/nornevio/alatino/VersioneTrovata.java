/*
 * Renders the Versione from the "VERSIONE" extra, styling the Latin text from PreferenceHelper. It
 * then records the version's id under "lastVisited" in the personalizzatiSecondaPersonaSingolare
 * preferences, from which the main screen rebuilds its last visited row. The version is kept in a
 * field so the options menu can hand the same object to InfoAutore.
 */
package eu.nornevio.alatino;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.nornevio.alatino.helpers.PreferenceHelper;
import eu.nornevio.models.Versione;

/**
 * Shows one version: title, author, the Latin text in the font and size of the preferences, and
 * the translation. The version shown is stored as the last visited one, which the search screen
 * shows.
 */
public class VersioneTrovata extends Activity {

	private Versione versione;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rispostaita);

		versione = (Versione) getIntent().getSerializableExtra("VERSIONE");
		PreferenceHelper opzioni = new PreferenceHelper(getApplicationContext());

		((TextView) findViewById(R.id.TextViewTitolo)).setText(versione.getTitolo().replaceAll("_", " "));
		((TextView) findViewById(R.id.TextViewAutore)).setText(versione.getNiceAutore());

		// LinearLayout02 holds a heading and a text for the Latin, then the same for the
		// translation.
		LinearLayout testi = (LinearLayout) findViewById(R.id.LinearLayout02);
		TextView latino = (TextView) testi.getChildAt(1);
		// "def" selects the system font in normal style; any other stored value is applied by
		// setFont.
		if (opzioni.getFontPreference().compareTo("def") != 0)
			opzioni.setFont(latino);
		else
			latino.setTypeface(null, Typeface.NORMAL);
		// The size preference is taken as scaled pixels, so it follows the user's font scale.
		latino.setTextSize(TypedValue.COMPLEX_UNIT_SP, opzioni.getListDimensTesto());
		latino.setText(versione.getTxtLat());
		((TextView) testi.getChildAt(3)).setText(versione.getTxtIta());

		SharedPreferences.Editor editor = getSharedPreferences(
				"personalizzatiSecondaPersonaSingolare", Activity.MODE_PRIVATE).edit();
		// getId() is unboxed here, so the Versione must carry an id, as rows read from the
		// database do. commit() writes before onCreate returns, so a quick return to the main
		// screen already sees the new value.
		editor.putLong("lastVisited", versione.getId());
		editor.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.versione_menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the author item is handled here; other items fall through to Activity's own
		// handling.
		if (item.getItemId() == R.id.InfoAutore) {
			Intent autoreIntent = new Intent(this, InfoAutore.class);
			autoreIntent.putExtra("VERSIONE", versione);
			startActivity(autoreIntent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
