// Stand-in for the InMobi SDK's interstitial: ready after a fill from the stand-in ad server, reports being shown.
package com.inmobi.ads;

import android.app.Activity;

import adserver.AdServer;

import java.util.Map;

public class InMobiInterstitial {

    public interface InterstitialAdListener2 {

        void onAdLoadSucceeded(InMobiInterstitial interstitial);

        void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status);

        void onAdDisplayed(InMobiInterstitial interstitial);
    }

    private final long placementId;
    private final InterstitialAdListener2 listener;
    private boolean ready;

    public InMobiInterstitial(Activity activity, long placementId, InterstitialAdListener2 listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setExtras(Map<String, String> extras) {
        // the stand-in ad server reads no extras
    }

    public void load() {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                ready = AdServer.find(String.valueOf(placementId)) != null;
                if (ready) {
                    listener.onAdLoadSucceeded(InMobiInterstitial.this);
                } else {
                    listener.onAdLoadFailed(InMobiInterstitial.this, new InMobiAdRequestStatus("No fill"));
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * This stub shows nothing and only reports onAdDisplayed, while InMobi's show opens the
     * full-screen ad.
     */
    public void show() {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed(InMobiInterstitial.this);
            }
        });
    }
}
