// Stand-in for the Facebook Audience Network SDK's native ads: loads its placement's ad from the stand-in ad server.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

import adserver.AdServer;

public abstract class NativeAdBase implements Ad {

    private final String placementId;
    private NativeAdListener listener;
    private List<View> clickableViews;
    AdServer.Ad ad;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                ad = AdServer.find(placementId);
                if (ad != null) {
                    listener.onAdLoaded(NativeAdBase.this);
                } else {
                    listener.onError(NativeAdBase.this, new AdError("No fill"));
                }
            }
        });
    }

    public String getAdHeadline() {
        return ad.title;
    }

    public String getAdSocialContext() {
        return ad.subtitle;
    }

    public String getAdBodyText() {
        return ad.description;
    }

    public String getAdCallToAction() {
        return ad.cta;
    }

    // Clicks on the clickable views are reported, and the impression once the views are registered
    void registerViews(List<View> clickableViews) {
        this.clickableViews = clickableViews;
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAdBase.this);
                }
            });
        }
        // This stub reports the impression as soon as the views are registered, whether or not
        // they ever appear, while the Audience Network SDK logs it only once the ad is seen on
        // screen.
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoggingImpression(NativeAdBase.this);
            }
        });
    }

    public void unregisterView() {
        if (clickableViews != null) {
            for (View view : clickableViews) {
                view.setOnClickListener(null);
            }
        }
    }

    @Override
    public void destroy() {
        ad = null;
    }
}
