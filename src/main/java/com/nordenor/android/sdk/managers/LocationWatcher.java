/*
 * Reads the last-known fixes of the enabled location providers without requesting updates, and
 * returns the one with the latest fix time.
 */
package com.nordenor.android.sdk.managers;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationWatcher {

	private final Context context;

	public LocationWatcher(Context context) {
		this.context = context;
	}

	// The newest last-known location of the enabled providers, or null
	public Location getLocation() {
		Location newest = null;
		// The catch is outside the loop, so a SecurityException ends the scan and returns whatever
		// was found before it, or null.
		try {
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// getProviders(true) lists only enabled providers; providers without a last-known fix
			// are skipped.
			for (String provider : locationManager.getProviders(true)) {
				Location location = locationManager.getLastKnownLocation(provider);
				// The comparison is strictly greater, so on equal times the provider listed first
				// is kept.
				if (location != null && (newest == null || location.getTime() > newest.getTime())) {
					newest = location;
				}
			}
		} catch (SecurityException e) {
			// no location permission
		}
		return newest;
	}
}
