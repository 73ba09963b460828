/*
 * An image's URL and size, fixed at construction, plus a drawable that stays null until
 * setDrawable is called. The width and height are kept exactly as given, with no checks.
 */
package com.nordenor.android.sdk.nativeads.asset;

import android.graphics.drawable.Drawable;

public class ImageAsset {

    private final String url;
    private final int width;
    private final int height;
    private Drawable drawable;

    public ImageAsset(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
