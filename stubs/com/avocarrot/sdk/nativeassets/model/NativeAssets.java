// Stand-in for the Avocarrot SDK's native ad assets, read from a stand-in ad server's ad.
package com.avocarrot.sdk.nativeassets.model;

import android.graphics.drawable.Drawable;

import adserver.AdServer;

public class NativeAssets {

    public static class Image {

        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return 0;
        }

        public int getHeight() {
            return 0;
        }

        public Drawable getDrawable() {
            return null;
        }
    }

    public static class AdChoice {

        private final Image icon;

        AdChoice(Image icon) {
            this.icon = icon;
        }

        public Image getIcon() {
            return icon;
        }
    }

    public static class Rating {

        private final double value;

        Rating(double value) {
            this.value = value;
        }

        public double getValue() {
            return value;
        }
    }

    private final AdServer.Ad ad;

    public NativeAssets(AdServer.Ad ad) {
        this.ad = ad;
    }

    public Image getIcon() {
        return ad.icon != null ? new Image(ad.icon) : null;
    }

    public Image getImage() {
        return ad.image != null ? new Image(ad.image) : null;
    }

    public AdChoice getAdChoice() {
        return ad.privacyIcon != null ? new AdChoice(new Image(ad.privacyIcon)) : null;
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

    public Rating getRating() {
        return ad.rating != null ? new Rating(Double.parseDouble(ad.rating)) : null;
    }
}
