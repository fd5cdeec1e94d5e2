/*
 * Fills the author page for the Versione passed in the "VERSIONE" extra. It looks up a drawable by
 * the author's lowercased name. It then opens DataBaseHelper once to count that author's versions
 * and fetch the autore row, and closes it before touching the views. With a row, the page shows
 * its nice name and the three info texts; without one, it falls back to the version's own display
 * name and the noinfo text.
 */
package eu.nornevio.alatino;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import eu.nornevio.alatino.helpers.DataBaseHelper;
import eu.nornevio.models.Autore;
import eu.nornevio.models.Versione;

/**
 * The author page of the version in the extra "VERSIONE": image, name, number of versions and
 * what the autore table holds of the author.
 */
public class InfoAutore extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infoautoreita);

		// The extra is required: without it versione is null and the next line throws.
		Versione versione = (Versione) getIntent().getSerializableExtra("VERSIONE");
		String nome = versione.getAutore().toLowerCase();

		// findAuthorIcon gives 0 when no drawable has that name, e.g. for "eutropio", so the app
		// icon stands in.
		int icon = Versione.findAuthorIcon(nome, getApplicationContext());
		((ImageView) findViewById(R.id.author_image)).setImageResource(icon > 0 ? icon : R.drawable.icon);

		DataBaseHelper db = new DataBaseHelper(getApplicationContext());
		db.openDataBase();
		int numVersioni = db.countByAutore(nome);
		// Both queries run between openDataBase and close, and take the lowercased form, as in
		// countByAutore("cicerone").
		Autore autore = db.selectAutore(nome);
		db.close();

		((TextView) findViewById(R.id.TextViewNumVersioni)).setText(
				String.format(getResources().getString(R.string.infoautore_versioni), numVersioni));
		TextView nomeAutore = (TextView) findViewById(R.id.TextViewNomeAutore);
		TextView bio = (TextView) findViewById(R.id.TextViewInfoAutoreBio);
		// An author can have versions but no row: for "eutropio" the count is 1 and selectAutore
		// gives null, so only the name and bio are set.
		if (autore != null) {
			nomeAutore.setText(autore.getNiceName());
			bio.setText(autore.getInfoBiografia());
			((TextView) findViewById(R.id.TextViewInfoAutoreOpere)).setText(autore.getInfoOpere());
			((TextView) findViewById(R.id.TextViewInfoAutoreAltre)).setText(autore.getInfoAltre());
		} else {
			nomeAutore.setText(versione.getNiceAutore());
			bio.setText(R.string.noinfo);
		}
	}
}
