// Stand-in for the MoPub SDK's entry class: initialization completes within initializeSdk when given an ad unit id.
package com.mopub.common;

import android.content.Context;

public final class MoPub {

    private static volatile boolean sdkInitialized;

    public static void initializeSdk(Context context, String adUnitId) {
        sdkInitialized = adUnitId != null && !adUnitId.isEmpty();
    }

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }
}
