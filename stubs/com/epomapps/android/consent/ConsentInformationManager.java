// Stand-in for the consent library: reads the statuses the consent form saved in the app's SharedPreferences.
package com.epomapps.android.consent;

import android.content.Context;
import android.content.SharedPreferences;

import com.epomapps.android.consent.model.ConsentStatus;
import com.epomapps.android.consent.model.LocationStatus;

public class ConsentInformationManager {

    public static final String PREFERENCES = "consent_information";
    public static final String CONSENT_STATUS = "consent_status";
    public static final String LOCATION_STATUS = "location_status";

    private final SharedPreferences preferences;

    private ConsentInformationManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static ConsentInformationManager getInstance(Context context) {
        return new ConsentInformationManager(context.getApplicationContext());
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString(CONSENT_STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public LocationStatus getLocationStatus() {
        return LocationStatus.valueOf(preferences.getString(LOCATION_STATUS, LocationStatus.UNKNOWN.name()));
    }
}
