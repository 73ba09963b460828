// Stand-in for the MobFox SDK's native ad, read from a stand-in ad server's ad: images icon then main, texts title, description, call to action.
package com.mobfox.sdk.nativeads;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import adserver.AdServer;

public class NativeAd {

    private final AdServer.Ad ad;

    NativeAd(AdServer.Ad ad) {
        this.ad = ad;
    }

    public List<ImageItem> getImages() {
        return Arrays.asList(new ImageItem(ad.icon), new ImageItem(ad.image));
    }

    public List<TextItem> getTexts() {
        return Arrays.asList(new TextItem(ad.title), new TextItem(ad.description), new TextItem(ad.cta));
    }

    public String getLink() {
        return ad.clickUrl;
    }

    // The stand-in ad server's ads carry no tracking URLs
    public List<Tracker> getClickTrackerList() {
        return Collections.emptyList();
    }

    public void fireTrackers(Context context) {
    }
}
