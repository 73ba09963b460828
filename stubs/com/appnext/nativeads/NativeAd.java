// Stand-in for the Appnext SDK's native ad: loads its placement's ad from the stand-in ad server.
package com.appnext.nativeads;

import android.content.Context;
import android.view.View;

import com.appnext.base.Appnext;
import com.appnext.core.AppnextError;

import java.util.List;

import adserver.AdServer;

public class NativeAd {

    private final String placementId;
    private NativeAdListener listener;
    private AdServer.Ad ad;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setPrivacyPolicyColor(int color) {
        // the stand-in's privacy icon has no colours
    }

    public void setPrivacyPolicyPosition(int position) {
        // the stand-in's privacy icon stays where its NativeAdView put it
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequest request) {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                ad = Appnext.isInitialized() ? AdServer.find(placementId) : null;
                if (ad != null) {
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, new AppnextError(Appnext.isInitialized() ? "No Ads" : "Not initialized"));
                }
            }
        });
    }

    public String getIconURL() {
        return ad.icon;
    }

    public String getWideImageURL() {
        return ad.image;
    }

    public String getAdTitle() {
        return ad.title;
    }

    public String getCategories() {
        return ad.subtitle;
    }

    public String getAdDescription() {
        return ad.description;
    }

    public String getStoreRating() {
        return ad.rating;
    }

    public String getCTAText() {
        return ad.cta;
    }

    public String getVideoUrl() {
        return ad.video;
    }

    public void registerClickableViews(List<View> views) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
        }
    }

    // The ad's views are registered: the stand-in counts the impression
    public void setNativeAdView(NativeAdView nativeAdView) {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                listener.adImpression(NativeAd.this);
            }
        });
    }

    public void destroy() {
        ad = null;
    }
}
