// Stand-in for the MobFox SDK's native ad, read from a stand-in ad server's ad: images icon then main, texts title, description, call to action, each where the ad has it.
package com.mobfox.sdk.nativeads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adserver.AdServer;

public class NativeAd {

    private final AdServer.Ad ad;

    NativeAd(AdServer.Ad ad) {
        this.ad = ad;
    }

    // Only the images and texts the ad has, in this order
    public List<ImageItem> getImages() {
        List<ImageItem> images = new ArrayList<>();
        for (String url : new String[] {ad.icon, ad.image}) {
            if (url != null) {
                images.add(new ImageItem(url));
            }
        }
        return images;
    }

    public List<TextItem> getTexts() {
        List<TextItem> texts = new ArrayList<>();
        for (String text : new String[] {ad.title, ad.description, ad.cta}) {
            if (text != null) {
                texts.add(new TextItem(text));
            }
        }
        return texts;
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
