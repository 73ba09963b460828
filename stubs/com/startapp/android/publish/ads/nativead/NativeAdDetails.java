// Stand-in for the StartApp SDK's native ad, read from a stand-in ad server's ad; its call to action is the campaign action.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import adserver.AdServer;

public class NativeAdDetails {

    public enum CampaignAction {
        LAUNCH_APP,
        OPEN_MARKET
    }

    private final AdServer.Ad ad;

    NativeAdDetails(AdServer.Ad ad) {
        this.ad = ad;
    }

    public String getImageUrl() {
        return ad.icon;
    }

    public String getSecondaryImageUrl() {
        return ad.image;
    }

    public String getTitle() {
        return ad.title;
    }

    public String getCategory() {
        return ad.subtitle;
    }

    public String getDescription() {
        return ad.description;
    }

    public float getRating() {
        return ad.rating != null ? Float.parseFloat(ad.rating) : 0;
    }

    public CampaignAction getCampaignAction() {
        return CampaignAction.valueOf(ad.cta);
    }

    public void sendClick(Context context) {
        AdServer.open(context, ad.clickUrl);
    }

    public void sendImpression(Context context) {
        // the stand-in ad server counts no impressions
    }
}
