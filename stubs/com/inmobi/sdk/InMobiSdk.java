// Stand-in for the InMobi SDK's entry class.
package com.inmobi.sdk;

public final class InMobiSdk {

    public static String getVersion() {
        return "stand-in";
    }
}
