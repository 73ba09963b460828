// Stand-in for the Flurry SDK's agent: a session is active after init with a non-empty API key and onStartSession.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

    private static String apiKey;
    private static boolean sessionActive;

    public static synchronized void init(Context context, String apiKey) {
        FlurryAgent.apiKey = apiKey;
    }

    public static synchronized void onStartSession(Context context) {
        sessionActive = apiKey != null && !apiKey.isEmpty();
    }

    public static synchronized void onEndSession(Context context) {
        sessionActive = false;
    }

    public static synchronized boolean isSessionActive() {
        return sessionActive;
    }
}
