// Stand-in for the Flurry SDK's native ad: fetches its ad space's ad from the stand-in ad server, within a session.
package com.flurry.android.ads;

import android.content.Context;
import android.view.View;

import com.flurry.android.FlurryAgent;

import adserver.AdServer;

public class FlurryAdNative {

    private final String adSpace;
    private FlurryAdNativeListener listener;
    private AdServer.Ad ad;
    private View trackingView;

    public FlurryAdNative(Context context, String adSpace) {
        this.adSpace = adSpace;
    }

    /**
     * This stub ignores targeting, while Flurry applies it to the ad request.
     */
    public void setTargeting(FlurryAdTargeting targeting) {
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                ad = FlurryAgent.isSessionActive() ? AdServer.find(adSpace) : null;
                if (ad != null) {
                    listener.onFetched(FlurryAdNative.this);
                } else {
                    listener.onError(FlurryAdNative.this, FlurryAdErrorType.FETCH, 0);
                }
            }
        });
    }

    // The asset by Flurry's name, or null when the ad has none
    public FlurryAdNativeAsset getAsset(String name) {
        String value;
        switch (name) {
            case "headline": value = ad.title; break;
            case "summary": value = ad.description; break;
            case "secImage": value = ad.icon; break;
            case "secHqImage": value = ad.image; break;
            case "callToAction": value = ad.cta; break;
            case "secHqBrandingLogo": value = ad.privacyIcon; break;
            case "appRating": value = ad.rating; break;
            default: value = null;
        }
        return value != null ? new FlurryAdNativeAsset(value) : null;
    }

    public void setTrackingView(View view) {
        trackingView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicked(FlurryAdNative.this);
            }
        });
        // This stub reports the impression right after the tracking view is set, while Flurry logs
        // it only once the ad is seen on screen.
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                listener.onImpressionLogged(FlurryAdNative.this);
            }
        });
    }

    public void removeTrackingView() {
        if (trackingView != null) {
            trackingView.setOnClickListener(null);
            trackingView = null;
        }
    }

    public void destroy() {
        ad = null;
    }
}
