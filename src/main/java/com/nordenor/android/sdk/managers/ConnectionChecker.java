/*
 * Two static checks: whether the device has a connected active network, and whether the stored
 * consent allows targeting.
 */
package com.nordenor.android.sdk.managers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.epomapps.android.consent.ConsentInformationManager;
import com.epomapps.android.consent.model.LocationStatus;

public class ConnectionChecker {

	public static boolean isConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null with no active network, which counts as not connected.
		return networkInfo != null && networkInfo.isConnected();
	}

	// The user's consent allows targeting: the same rule as AvocarrotNativeAdapter.setConsentStatus
	public static boolean isTargetingAllowed(Context context) {
		ConsentInformationManager consentInformationManager = ConsentInformationManager.getInstance(context);
		// PERSONALIZED allows targeting. UNKNOWN allows it only when the location status is
		// NOT_IN_EEA. Every other status refuses it.
		switch (consentInformationManager.getConsentStatus()) {
			case PERSONALIZED:
				return true;
			case UNKNOWN:
				return consentInformationManager.getLocationStatus() == LocationStatus.NOT_IN_EEA;
			default:
				return false;
		}
	}
}
