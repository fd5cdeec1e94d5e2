package com.android.vending.licensing;

/**
 * Stand-in for the client of Google Play's licensing service, which can't be had here. It asks no
 * server and always answers that this copy is not licensed.
 */
public class LicenseChecker {

	/**
	 * Answers at once, unlike the real asynchronous check.
	 */
	public void checkAccess(LicenseCheckerCallback callback) {
		callback.dontAllow();
	}
}
