/*
 * Rebuilds the result list from the intent: a count under "quantity" and a bundle of serialized
 * Versione objects keyed by position. It shows them under a title built from the count and the
 * searched words. Each row is drawn by an inline ArrayAdapter, and a tap sends the Versione at
 * that position on to VersioneTrovata.
 */
package eu.nornevio.alatino;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import eu.nornevio.models.Versione;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the versions that a search found. Tapping one opens it in VersioneTrovata.
 */
public class TroppeVersioni extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmain);

		// SearchVersione.postRes stores the versions under "0", "1", ... in list order.
		int quantity = getIntent().getIntExtra("quantity", 0);
		// With quantity 0 the loop never reads bun, so the bundle is needed only when there is
		// something to list.
		Bundle bun = getIntent().getBundleExtra("VERSIONI");
		final List<Versione> versioni = new ArrayList<Versione>();
		for (int t = 0; t < quantity; t++)
			versioni.add((Versione) bun.getSerializable(t + ""));

		TextView title = (TextView) findViewById(R.id.TextViewListaTitle);
		// For example, three results for "omni" give "3 versioni trovate per \"omni\"".
		title.setText(String.format(getResources().getString(R.string.lista_title), quantity,
				getIntent().getStringExtra("searchedwords")));

		ListView lista = (ListView) findViewById(R.id.ListViewLista);
		lista.setAdapter(new ArrayAdapter<Versione>(this, R.layout.listview, versioni) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = convertView;
				// A recycled row is reused as it is and only a missing one is inflated; every
				// field is rewritten below, so nothing stale from an earlier item remains.
				if (row == null)
					row = getLayoutInflater().inflate(R.layout.listview, parent, false);
				Versione versione = getItem(position);
				// The row's first line joins the display name and the title with underscores as
				// spaces, e.g. "Cicerone - Laelius de amicitia".
				int icon = Versione.findAuthorIcon(versione.getAutore().toLowerCase(), getApplicationContext());
				((ImageView) row.findViewById(R.id.author_icon)).setImageResource(icon > 0 ? icon : R.drawable.icon);
				((TextView) row.findViewById(R.id.TextView01)).setText(versione.getNiceAutore() + " - " + versione.getTitolo().replaceAll("_", " "));
				((TextView) row.findViewById(R.id.TextView02)).setText(versione.getTxtIta());
				return row;
			}
		});
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent myIntent = new Intent(TroppeVersioni.this, VersioneTrovata.class);
				// The adapter shows versioni in list order, so position indexes the same object
				// the user tapped.
				myIntent.putExtra("VERSIONE", versioni.get(position));
				startActivity(myIntent);
			}
		});
	}
}
