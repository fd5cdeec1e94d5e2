/*
 * Reaches the author page the way a user does: a search, the single result, then the menu item. It
 * checks the page for an author with an autore row and for one without.
 */
package eu.nornevio.alatino;

import static eu.nornevio.alatino.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoAutoreTest {

	/**
	 * The words must match exactly one version, since next expects VersioneTrovata to have
	 * started.
	 */
	private static InfoAutore authorPageOf(String words) {
		SearchVersione main = Screens.start();
		Screens.search(main, words);
		VersioneTrovata found = Screens.next(main, VersioneTrovata.class);
		shadowOf(found).clickMenuItem(R.id.InfoAutore);
		return Screens.next(found, InfoAutore.class);
	}

	@Test
	public void authorWithARow() {
		InfoAutore page = authorPageOf("Catilina");
		assertEquals("Marco Tullio Cicerone", text(page, R.id.TextViewNomeAutore));
		// The count 2 fills the infoautore_versioni format.
		assertEquals("Versioni di questo autore: 2", text(page, R.id.TextViewNumVersioni));
		assertEquals("Orationes, De re publica, Laelius de amicitia, Epistulae", text(page, R.id.TextViewInfoAutoreOpere));
		assertEquals(R.drawable.cicerone, shadowOf(((android.widget.ImageView) page.findViewById(R.id.author_image)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void authorWithoutARow() {
		// Eutropio has no row, so the name comes from getNiceAutore and the bio shows noinfo.
		InfoAutore page = authorPageOf("Romanum imperium");
		assertEquals("Eutropio", text(page, R.id.TextViewNomeAutore));
		assertEquals("Versioni di questo autore: 1", text(page, R.id.TextViewNumVersioni));
		assertEquals(page.getString(R.string.noinfo), text(page, R.id.TextViewInfoAutoreBio));
	}
}
