// Stand-in for the MobFox SDK: an image of a native ad.
package com.mobfox.sdk.nativeads;

public class ImageItem {

    private final String url;

    ImageItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getW() {
        return 0;
    }

    public int getH() {
        return 0;
    }
}
