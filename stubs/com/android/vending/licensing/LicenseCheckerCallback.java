package com.android.vending.licensing;

/**
 * Stand-in for the licensing client's callback (see LicenseChecker): the answers of the licence
 * server.
 */
public interface LicenseCheckerCallback {

	void allow();

	void dontAllow();

	void applicationError(int errorCode);
}
