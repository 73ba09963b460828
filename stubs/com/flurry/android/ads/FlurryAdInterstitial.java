// Stand-in for the Flurry SDK's interstitial: ready after a fill from the stand-in ad server, reports being shown.
package com.flurry.android.ads;

import android.content.Context;

import adserver.AdServer;

public class FlurryAdInterstitial {

    private final String adSpace;
    private FlurryAdInterstitialListener listener;
    private AdServer.Ad ad;

    public FlurryAdInterstitial(Context context, String adSpace) {
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdInterstitialListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                ad = AdServer.find(adSpace);
                if (ad == null) {
                    listener.onError(FlurryAdInterstitial.this, FlurryAdErrorType.FETCH, 0);
                } else {
                    listener.onFetched(FlurryAdInterstitial.this);
                }
            }
        });
    }

    /**
     * This stub shows nothing; it only reports onDisplay, or a render error when no ad was
     * fetched, while Flurry's displayAd opens the full-screen ad.
     */
    public void displayAd() {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                if (ad == null) {
                    listener.onError(FlurryAdInterstitial.this, FlurryAdErrorType.RENDER, 0);
                } else {
                    listener.onDisplay(FlurryAdInterstitial.this);
                }
            }
        });
    }

    public void destroy() {
        ad = null;
    }
}
