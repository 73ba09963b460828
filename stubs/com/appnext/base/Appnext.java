// Stand-in for the Appnext SDK's entry class: ads load only once it is initialized.
package com.appnext.base;

import android.content.Context;

public final class Appnext {

    private static volatile boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
