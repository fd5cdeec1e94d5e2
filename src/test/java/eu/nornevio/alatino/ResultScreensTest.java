/*
 * Follows a search from the main screen into the result screens. One match opens VersioneTrovata
 * directly; several open TroppeVersioni, whose rows open the chosen version. A visited version
 * comes back as the main screen's last visited row once that screen returns to the foreground.
 */
package eu.nornevio.alatino;

import static eu.nornevio.alatino.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import eu.nornevio.models.Versione;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {

	@Test
	public void oneResultShowsTheVersion() {
		SearchVersione main = Screens.start();
		Screens.search(main, "Catilina");
		VersioneTrovata found = Screens.next(main, VersioneTrovata.class);
		// Underscores in the title become spaces, and the author is in display form.
		assertEquals("In Catilinam I 1", text(found, R.id.TextViewTitolo));
		assertEquals("Cicerone", text(found, R.id.TextViewAutore));
		// Children 1 and 3 of LinearLayout02 are the Latin text and the translation.
		LinearLayout testi = found.findViewById(R.id.LinearLayout02);
		assertTrue(((TextView) testi.getChildAt(1)).getText().toString().startsWith("Quo usque tandem abutere, Catilina"));
		assertTrue(((TextView) testi.getChildAt(3)).getText().toString().startsWith("Fino a quando, Catilina"));
	}

	@Test
	public void severalResultsAreListedAndOpen() {
		SearchVersione main = Screens.start();
		Screens.search(main, "omni");
		TroppeVersioni list = Screens.next(main, TroppeVersioni.class);
		assertEquals("3 versioni trovate per \"omni\"", text(list, R.id.TextViewListaTitle));
		ListView lista = list.findViewById(R.id.ListViewLista);
		assertEquals(3, lista.getCount());
		// populateItems lays out the rows so getChildAt can reach them; with titles descending,
		// row 1 is Laelius de amicitia.
		shadowOf(lista).populateItems();
		assertEquals("Cicerone - Laelius de amicitia", ((TextView) lista.getChildAt(1).findViewById(R.id.TextView01)).getText().toString());

		lista.performItemClick(lista.getChildAt(1), 1, 1);
		assertEquals("Laelius de amicitia", text(Screens.next(list, VersioneTrovata.class), R.id.TextViewTitolo));
	}

	@Test
	public void theMainScreenShowsTheLastVisitedVersion() {
		ActivityController<SearchVersione> controller = Screens.launch();
		SearchVersione main = controller.get();
		assertEquals(View.GONE, main.findViewById(R.id.lastvisitedlayout).getVisibility());
		Screens.search(main, "lupus");
		Screens.next(main, VersioneTrovata.class);

		// Stopping and restarting the same instance, as when the user comes back from the version
		// screen, brings up the last visited row, which was GONE before any visit.
		controller.pause().stop().restart().resume();
		View last = main.findViewById(R.id.lastvisitedlayout);
		assertEquals(View.VISIBLE, last.getVisibility());
		assertEquals("Fedro - Lupus et agnus", text(main, R.id.lastvisitedTextView01));
		last.performClick();
		// Tapping the row starts VersioneTrovata again, with the stored version as its extra.
		Versione reopened = (Versione) shadowOf(main).getNextStartedActivity().getSerializableExtra("VERSIONE");
		assertEquals("Lupus_et_agnus", reopened.getTitolo());
	}
}
