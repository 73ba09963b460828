// Stand-in for the MobFox SDK: a tracking URL of a native ad.
package com.mobfox.sdk.nativeads;

public class Tracker {

    private final String url;

    Tracker(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
