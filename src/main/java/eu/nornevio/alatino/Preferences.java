/*
 * Shows the preference screen inflated from R.xml.preferences; its changes go to the default
 * shared preferences that the other screens read.
 */
package eu.nornevio.alatino;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The preferences that PreferenceHelper reads, from res/xml/preferences.xml.
 */
public class Preferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
