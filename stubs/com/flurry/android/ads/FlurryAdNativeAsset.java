// Stand-in for the Flurry SDK: one asset of a native ad.
package com.flurry.android.ads;

public class FlurryAdNativeAsset {

    private final String value;

    FlurryAdNativeAsset(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
