// Stand-in for the consent library: whether the user is in the EEA.
package com.epomapps.android.consent.model;

public enum LocationStatus {
    IN_EEA,
    NOT_IN_EEA,
    UNKNOWN
}
