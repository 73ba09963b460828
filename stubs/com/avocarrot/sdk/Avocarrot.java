// Stand-in for the Avocarrot SDK's settings: test and debug mode, the user's consent and targeting.
package com.avocarrot.sdk;

import android.location.Location;

import java.util.Collection;

public final class Avocarrot {

    private static volatile boolean testMode;
    private static volatile boolean debugMode;
    private static volatile boolean consent;
    private static volatile Collection<String> interests;
    private static volatile Location location;

    public static void setTestMode(boolean testMode) {
        Avocarrot.testMode = testMode;
    }

    public static void setDebugMode(boolean debugMode) {
        Avocarrot.debugMode = debugMode;
    }

    public static void hasConsent(boolean consent) {
        Avocarrot.consent = consent;
    }

    public static boolean isConsentGiven() {
        return consent;
    }

    public static void setInterests(Collection<String> interests) {
        Avocarrot.interests = interests;
    }

    public static Collection<String> getInterests() {
        return interests;
    }

    public static void setLocation(Location location) {
        Avocarrot.location = location;
    }
}
