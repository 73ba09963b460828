// Stand-in for the consent library: the user's answer to the consent form.
package com.epomapps.android.consent.model;

public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
