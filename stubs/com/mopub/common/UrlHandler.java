// Stand-in for the MoPub SDK's URL handler: opens the URL in the browser.
package com.mopub.common;

import android.content.Context;

import adserver.AdServer;

public class UrlHandler {

    public static class Builder {

        public Builder withSupportedUrlActions(UrlAction... urlActions) {
            return this;
        }

        public UrlHandler build() {
            return new UrlHandler();
        }
    }

    public void handleUrl(Context context, String url) {
        AdServer.open(context, url);
    }
}
