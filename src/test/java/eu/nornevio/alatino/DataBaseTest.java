/*
 * Exercises DataBaseHelper on the packed sample database. Each test starts without a database,
 * unpacks and opens it through firstStart, then checks counts, author names, the search modes and
 * filters, lookup by id and the author table. The last test checks the Versione helpers on their
 * own. The fixture holds 8 versions; four authors are listed, while eutropio has one version but
 * no autore row.
 */
package eu.nornevio.alatino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import eu.nornevio.alatino.helpers.DataBaseHelper;
import eu.nornevio.models.Versione;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {

	/** The first start as SearchVersione runs it: no database yet, so it is unpacked and opened. */
	private DataBaseHelper firstStart() throws IOException {
		// Storage must be mounted before the helper is built, as on a device with an SD card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
		// Proves the test began with no database, so CreateDataBase really unpacks it.
		assertFalse(db.checkDataBase());
		db.CreateDataBase();
		assertTrue(db.checkDataBase());
		db.openDataBase();
		return db;
	}

	/**
	 * Keeps the result order, so the assertions also check ordering.
	 */
	private static List<String> titles(List<Versione> versioni) {
		List<String> titles = new ArrayList<String>();
		for (Versione v : versioni)
			titles.add(v.getTitolo());
		return titles;
	}

	@Test
	public void firstStartUnpacksAndCountsTheDatabase() throws IOException {
		DataBaseHelper db = firstStart();
		assertEquals(8, db.countVersioni());
		List<String> autori = db.getAutoriString();
		assertEquals(4, autori.size());
		assertTrue(autori.containsAll(Arrays.asList("CESARE", "CICERONE", "CORNELIO_NEPOTE", "FEDRO")));
	}

	@Test
	public void searchByWordsAuthorAndTitle() throws IOException {
		DataBaseHelper db = firstStart();
		// The arguments are the words, single-word mode, the author filter or null, and title
		// search.
		assertEquals(Arrays.asList("In_Catilinam_I_1"), titles(db.selectByLatin("Catilina", false, null, false)));
		// Results come by title, descending.
		assertEquals(Arrays.asList("Orgetorix", "Laelius_de_amicitia", "De_bello_Gallico_I_1"),
				titles(db.selectByLatin("omni", false, null, false)));
		// Single-word mode wants every word anywhere; otherwise the words are one phrase.
		assertEquals(Arrays.asList("Lupus_et_agnus"), titles(db.selectByLatin("agnus lupus", true, null, false)));
		// In phrase mode "agnus lupus" must appear exactly as written, and no text has it.
		assertEquals(0, db.selectByLatin("agnus lupus", false, null, false).size());
		assertEquals(Arrays.asList("Laelius_de_amicitia"), titles(db.selectByLatin("omni", false, "cicerone", false)));
		// The filter takes the spaced form of the name, as the spinner shows it, and matches the
		// stored "CORNELIO_NEPOTE".
		assertEquals(Arrays.asList("Hannibal"), titles(db.selectByLatin("omnes", false, "cornelio nepote", false)));
		// A title word is found only when the title search is on.
		assertEquals(0, db.selectByLatin("laelius", false, null, false).size());
		assertEquals(Arrays.asList("Laelius_de_amicitia"), titles(db.selectByLatin("laelius", false, null, true)));
		// The author filter holds for a title match too.
		assertEquals(0, db.selectByLatin("laelius", false, "cesare", true).size());
	}

	@Test
	public void lastVisitedIsFoundById() throws IOException {
		DataBaseHelper db = firstStart();
		// The id from a search round-trips through selectById; an unknown id gives null.
		Versione found = db.selectByLatin("Gallia est", false, null, false).get(0);
		Versione byId = db.selectById(found.getId());
		assertEquals("De_bello_Gallico_I_1", byId.getTitolo());
		assertTrue(byId.getTxtIta().startsWith("La Gallia è, nel suo complesso"));
		assertNull(db.selectById(999L));
	}

	@Test
	public void authorRowAndCount() throws IOException {
		DataBaseHelper db = firstStart();
		assertEquals("Marco Tullio Cicerone", db.selectAutore("cicerone").getNiceName());
		assertEquals(2, db.countByAutore("cicerone"));
		// This is the no-row case that InfoAutore shows with the noinfo text.
		assertNull(db.selectAutore("eutropio"));
		assertEquals(1, db.countByAutore("eutropio"));
	}

	@Test
	public void authorNamesAndIcons() {
		Versione hannibal = new Versione(1L, "Hannibal", "cornelio_nepote", "", null, 0, "");
		assertEquals("Cornelio Nepote", hannibal.getNiceAutore());
		assertEquals(R.drawable.cicerone, Versione.findAuthorIcon("cicerone", RuntimeEnvironment.getApplication()));
		// No drawable is named "catone", so the lookup gives 0.
		assertEquals(0, Versione.findAuthorIcon("catone", RuntimeEnvironment.getApplication()));
	}
}
