// Stand-in for the MoPub SDK's click handler: opens the click destination in the browser.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;

import adserver.AdServer;

public class NativeClickHandler {

    private final Context context;

    public NativeClickHandler(Context context) {
        this.context = context;
    }

    public void openClickDestinationUrl(String url, View view) {
        AdServer.open(context, url);
    }
}
