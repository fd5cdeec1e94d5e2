/*
 * Tests the main screen end to end: the start-up text, the EULA and licence dialogs, each search
 * outcome, the author filter, the menu and a rotation. The helpers find the newest showing dialog
 * by its title and tap its buttons. They also edit the default preferences before the screen
 * starts, so it reads them on creation.
 */
package eu.nornevio.alatino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchVersioneTest {

	/** The newest dialog with that title that is still showing. */
	private static AlertDialog shown(String title) {
		// The shown-dialog list also holds dismissed dialogs, so it is read newest first and
		// filtered by isShowing.
		List<Dialog> dialogs = new ArrayList<Dialog>(ShadowDialog.getShownDialogs());
		Collections.reverse(dialogs);
		for (Dialog dialog : dialogs)
			if (dialog instanceof AlertDialog && dialog.isShowing()
					&& title.equals(shadowOf((AlertDialog) dialog).getTitle().toString()))
				return (AlertDialog) dialog;
		return null;
	}

	/** Taps a dialog button; the dialog hands the tap to its listener through the main looper. */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper delivers the tap to the button's listener before the test goes
		// on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static SharedPreferences.Editor preferences() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	@Test
	public void startShowsCountsEulaOnceAndTheLicenceAnswer() {
		SearchVersione main = Screens.start();
		// The counts in the text come from the database: 8 versions by 4 authors.
		assertEquals("Scrivi almeno quattro lettere di un testo latino e premi Cerca.\nNell'archivio ci sono 8 versioni di 4 autori.",
				Screens.text(main, R.id.ingnistruzioni));
		// Under the test the licence check answers unlicensed, so its dialog shows on every start.
		assertTrue(shown("Applicazione senza licenza") != null);
		click(shown("Contratto di licenza"), AlertDialog.BUTTON_POSITIVE);

		// A second start after accepting finds the flag set and shows no agreement.
		Screens.start();
		assertNull(shown("Contratto di licenza"));
	}

	@Test
	public void refusingEulaOrLicenceClosesTheApp() {
		SearchVersione main = Screens.start();
		// Refusing the EULA closes the screen. On later starts, the licence dialog's quit button
		// closes it, and its buy button opens the store page and closes it as well.
		click(shown("Contratto di licenza"), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(main.isFinishing());

		main = Screens.start();
		click(shown("Applicazione senza licenza"), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(main.isFinishing());

		main = Screens.start();
		click(shown("Applicazione senza licenza"), AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=eu.nornevio.alatino", store.getDataString());
		assertTrue(main.isFinishing());
	}

	@Test
	public void searchOpensOneVersionAListOrSaysWhy() {
		// With listSize "2", Catilina finds one version and opens it, nostra lists its results,
		// and omni, with three, gets the too-many dialog.
		preferences().putString("listSize", "2").commit();
		SearchVersione main = Screens.start();
		Screens.search(main, "Catilina");
		Screens.next(main, VersioneTrovata.class);

		Screens.search(main, "nostra");
		Screens.next(main, TroppeVersioni.class);

		Screens.search(main, "omni");
		assertTrue(shown("Troppe Versioni Trovate") != null);

		// A word found nowhere gives the not_found alert.
		Screens.search(main, "nessunaparola");
		assertEquals(main.getString(R.string.not_found), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// Three letters are below the four the instructions ask for, so a toast explains and
		// nothing starts.
		Screens.search(main, "ama");
		assertEquals(main.getString(R.string.inserire_almeno), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		CheckBox algo = main.findViewById(R.id.CheckBoxSearch);
		assertEquals(main.getString(R.string.search_algo_def), algo.getText());
		// Checking the box switches to single-word mode and changes its label, so "agnus lupus"
		// now matches.
		algo.setChecked(true);
		assertEquals(main.getString(R.string.search_algo_single), algo.getText());
		Screens.search(main, "agnus lupus");
		Screens.next(main, VersioneTrovata.class);
	}

	@Test
	public void authorFilterListsAuthorsAndNarrowsTheSearch() {
		preferences().putBoolean("checkboxFiltroAutore", true).commit();
		SearchVersione main = Screens.start();
		Spinner filtro = main.findViewById(R.id.filtroautore);
		assertEquals(View.VISIBLE, filtro.getVisibility());
		List<Object> autori = new ArrayList<Object>();
		for (int i = 0; i < filtro.getCount(); i++)
			autori.add(filtro.getItemAtPosition(i));
		// The first entry is the no-filter choice, then the authors in lowercase with spaces.
		assertEquals(main.getString(R.string.no_filter), autori.get(0));
		assertTrue(autori.containsAll(Arrays.asList("cesare", "cicerone", "cornelio nepote", "fedro")));

		Screens.search(main, "omnes");
		Screens.next(main, TroppeVersioni.class);
		// With the filter set to cornelio nepote, omnes narrows from a list to the single
		// Hannibal.
		filtro.setSelection(autori.indexOf("cornelio nepote"));
		Screens.search(main, "omnes");
		assertEquals("Hannibal", Screens.text(Screens.next(main, VersioneTrovata.class), R.id.TextViewTitolo));
	}

	@Test
	public void menuOpensOptionsAndExits() {
		SearchVersione main = Screens.start();
		shadowOf(main).clickMenuItem(R.id.Opzioni);
		Screens.next(main, Preferences.class);
		// Opening the options leaves the main screen running; Esci finishes it.
		assertFalse(main.isFinishing());
		shadowOf(main).clickMenuItem(R.id.Esci);
		assertTrue(main.isFinishing());
	}

	@Test
	public void landscapeHidesTheInstructions() {
		ActivityController<SearchVersione> controller = Screens.launch();
		SearchVersione main = controller.get();
		Configuration config = new Configuration(main.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(config);
		// The same instance survives, so the screen handles rotation itself instead of being
		// recreated. Landscape hides danascondere and portrait shows it again.
		assertSame(main, controller.get());
		assertEquals(View.GONE, main.findViewById(R.id.danascondere).getVisibility());
		// Copying again gives each change its own Configuration object.
		config = new Configuration(config);
		config.orientation = Configuration.ORIENTATION_PORTRAIT;
		controller.configurationChange(config);
		assertEquals(View.VISIBLE, main.findViewById(R.id.danascondere).getVisibility());
	}
}
