/*
 * Runs a licence check whose answers come back through a callback and are replayed on
 * licenseHandler, so all dialog work happens on the thread that created the activity. A denial
 * shows a blocking dialog unless the activity is already closing. An application error only
 * rewrites the caller's progress message.
 */
package eu.nornevio.alatino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;

/**
 * Asks the licence server whether this copy is licensed. An unlicensed copy gets a dialog whose
 * buttons open the store page or close the app; either way the app closes.
 */
public class LicenseCheckActivity extends Activity {

	/**
	 * A Handler made without a Looper argument binds to the thread that constructs the activity,
	 * normally the main thread.
	 */
	private Handler licenseHandler = new Handler();

	protected void checkLicense(final ProgressDialog dialog) {
		dialog.setMessage(getResources().getString(R.string.checking_license));

		new LicenseChecker().checkAccess(new LicenseCheckerCallback() {
			public void allow() {
			}

			// Posted rather than run directly, because the checker's calling thread is not taken
			// to be the UI thread.
			public void dontAllow() {
				licenseHandler.post(new Runnable() {
					public void run() {
						if (!isFinishing())
							showUnlicensed();
					}
				});
			}

			public void applicationError(final int errorCode) {
				licenseHandler.post(new Runnable() {
					public void run() {
						// The error code fills the format in application_error, and the app stays
						// open.
						dialog.setMessage(String.format(getResources().getString(R.string.application_error), errorCode));
					}
				});
			}
		});
	}

	private void showUnlicensed() {
		// Not cancelable, so Back cannot dismiss it, and either button ends in finish().
		new AlertDialog.Builder(this)
		.setTitle(R.string.unlicensed_dialog_title)
		.setMessage(R.string.unlicensed_dialog_body)
		.setCancelable(false)
		.setPositiveButton(R.string.buy_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				finish();
			}
		})
		.setNegativeButton(R.string.quit_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		})
		.show();
	}
}
