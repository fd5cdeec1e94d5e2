/*
 * Changes three preferences through the Preferences screen and checks that a newly started main
 * screen applies them. The author filter appears, the text size follows listPref, and the default
 * font replaces the custom typeface.
 */
package eu.nornevio.alatino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void choicesTakeEffectWhenTheMainScreenStartsAgain() {
		SearchVersione main = Screens.start();
		assertEquals(View.GONE, main.findViewById(R.id.filtroautore).getVisibility());
		// Visiting a version first gives the main screen a last visited row, whose typeface the
		// final assertion checks.
		Screens.search(main, "Catilina");
		Screens.next(main, VersioneTrovata.class);
		shadowOf(main).clickMenuItem(R.id.Opzioni);
		Preferences options = Screens.next(main, Preferences.class);

		((CheckBoxPreference) options.findPreference("checkboxFiltroAutore")).setChecked(true);
		((ListPreference) options.findPreference("listPref")).setValue("22");
		((ListPreference) options.findPreference("fontPref")).setValue("def");

		// A fresh start is needed, because the earlier screen read its preferences before the
		// changes.
		main = Screens.start();
		assertEquals(View.VISIBLE, main.findViewById(R.id.filtroautore).getVisibility());
		// listPref "22" sets both the last visited text and the instructions to 22.
		assertEquals(22f, ((TextView) main.findViewById(R.id.lastvisitedTextView02)).getTextSize(), 0.1f);
		assertEquals(22f, ((TextView) main.findViewById(R.id.ingnistruzioni)).getTextSize(), 0.1f);
		// The system font: the last visited title is no longer set in ringm.ttf.
		assertNull(((TextView) main.findViewById(R.id.lastvisitedTextView01)).getTypeface());
	}
}
