/*
 * Helpers that start the main screen on a mounted SD card, type and run a search, and open
 * whichever screen the last action started. Each waits on the main looper until the app's
 * background work shows its result. Tests call launch or start first, then search, then next.
 */
package eu.nornevio.alatino;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Drives the app as its host does: Robolectric launches the screens, and the main looper is idled
 * while the app's own threads load the database and search.
 */
class Screens {

	/** Launches SearchVersione as the launcher does, on a device with a writable SD card. */
	static ActivityController<SearchVersione> launch() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() takes the activity through create, start and resume, as a launch does.
		ActivityController<SearchVersione> main = Robolectric.buildActivity(SearchVersione.class, launcher).setup();
		TextView instructions = main.get().findViewById(R.id.ingnistruzioni);
		// The instructions get their text, with the database counts, only after loading, so
		// waiting here means the database is ready.
		waitFor(() -> instructions.length() > 0);
		return main;
	}

	static SearchVersione start() {
		return launch().get();
	}

	static void search(SearchVersione main, String words) {
		((TextView) main.findViewById(R.id.camporicerca)).setText(words);
		Button search = main.findViewById(R.id.search);
		search.performClick();
		// Returns only once the search button is enabled again, which the tests take as the end of
		// the search.
		waitFor(search::isEnabled);
	}

	/** Opens the screen that from started last, as Android would. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Reading the next started intent consumes it, so each started screen can be opened only
		// once. Any other screen fails with what actually started.
		Intent started = shadowOf(from).getNextStartedActivity();
		if (started == null || !started.getComponent().getClassName().equals(screen.getName()))
			throw new AssertionError("expected " + screen.getSimpleName() + ", started " + started);
		// Built from the started intent, so the new screen sees the same extras.
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			// Each pass runs the work posted to the main looper, then sleeps 10 ms so other
			// threads can progress; after 30 seconds it fails.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
