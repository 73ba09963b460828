// Stand-in for the StartApp SDK's native ad preferences.
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {

    private int adsNumber = 1;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    int getAdsNumber() {
        return adsNumber;
    }
}
