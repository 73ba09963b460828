// Stand-in for the MoPub SDK's static native ad, read from a stand-in ad server's ad.
package com.mopub.nativeads;

import adserver.AdServer;

public class StaticNativeAd extends BaseNativeAd {

    private final AdServer.Ad ad;

    StaticNativeAd(AdServer.Ad ad) {
        this.ad = ad;
    }

    public String getIconImageUrl() {
        return ad.icon;
    }

    public String getMainImageUrl() {
        return ad.image;
    }

    public String getTitle() {
        return ad.title;
    }

    public String getText() {
        return ad.description;
    }

    public String getCallToAction() {
        return ad.cta;
    }

    public Double getStarRating() {
        return ad.rating != null ? Double.valueOf(ad.rating) : null;
    }

    public String getPrivacyInformationIconImageUrl() {
        return ad.privacyIcon;
    }

    public String getPrivacyInformationIconClickThroughUrl() {
        return ad.privacyUrl;
    }

    public String getClickDestinationUrl() {
        return ad.clickUrl;
    }
}
