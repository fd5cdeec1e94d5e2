/*
 * Shows the licence agreement until it is accepted. show() returns at once when the accepted flag
 * is set in the "eula" preferences; otherwise it reads the EULA asset into a non-cancelable
 * dialog. Accepting commits the flag, so later calls return early. Refusing finishes the calling
 * activity and leaves the flag unset, so the next start asks again.
 */
package eu.nornevio.alatino.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import eu.nornevio.alatino.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The licence agreement, shown on the first start with its text from the asset EULA. Accepting is
 * remembered, so the dialog is not shown again; refusing closes the app.
 */
public class Eula {

	private static final String ASSET_EULA = "EULA";
	private static final String PREFERENCES_EULA = "eula";
	private static final String PREFERENCE_EULA_ACCEPTED = "eula.accepted";

	public static void show(final Activity activity) {
		final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_EULA, Activity.MODE_PRIVATE);
		// The flag defaults to false, so the first start always reaches the dialog.
		if (preferences.getBoolean(PREFERENCE_EULA_ACCEPTED, false))
			return;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.eula_title)
		.setMessage(readEula(activity))
		.setCancelable(false)
		.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				preferences.edit().putBoolean(PREFERENCE_EULA_ACCEPTED, true).commit();
			}
		})
		.setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		});
		builder.create().show();
	}

	/**
	 * Each line gets a trailing '\n', so a two-line asset yields "a\nb\n". On an IOException the
	 * stack trace is printed, and whatever was read so far, possibly nothing, becomes the message.
	 */
	private static String readEula(Activity activity) {
		StringBuilder text = new StringBuilder();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(activity.getAssets().open(ASSET_EULA), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null)
				text.append(line).append('\n');
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return text.toString();
	}
}
