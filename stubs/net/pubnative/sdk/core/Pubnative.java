// Stand-in for the Pubnative SDK's entry class: keeps the user's targeting for the requests.
package net.pubnative.sdk.core;

public final class Pubnative {

    private static volatile PNAdTargetingModel targeting;

    public static void setTargeting(PNAdTargetingModel targeting) {
        Pubnative.targeting = targeting;
    }

    public static PNAdTargetingModel getTargeting() {
        return targeting;
    }
}
