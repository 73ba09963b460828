// Stand-in for the StartApp SDK's native ad loader: asks the stand-in ad server for "startapp".
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import adserver.AdServer;

public class StartAppNativeAd extends Ad {

    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                AdServer.Ad ad = AdServer.find("startapp");
                nativeAds.clear();
                // This stub returns at most one ad whatever number is asked for, while StartApp
                // can return up to getAdsNumber() ads.
                if (ad != null && preferences.getAdsNumber() > 0) {
                    nativeAds.add(new NativeAdDetails(ad));
                    listener.onReceiveAd(StartAppNativeAd.this);
                } else {
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                }
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
