/*
 * Launches the app in Robolectric and prints the main screen's title, its instruction text, then
 * the title and message of every alert dialog still open.
 */
package eu.nornevio.alatino;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, not a test: Robolectric, this app's host, launches SearchVersione and the main
 * screen is printed once the database has loaded. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		SearchVersione main = Screens.start();
		System.out.println("== " + main.getTitle());
		System.out.println(((TextView) main.findViewById(R.id.ingnistruzioni)).getText());
		// Robolectric's list of shown dialogs also keeps ones already dismissed, hence the
		// isShowing check, and only AlertDialogs have shadows that expose a title and message.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog instanceof AlertDialog) {
				System.out.println("== dialog: " + shadowOf((AlertDialog) dialog).getTitle());
				System.out.println(shadowOf((AlertDialog) dialog).getMessage());
			}
		}
	}
}
