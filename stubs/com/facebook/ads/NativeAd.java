// Stand-in for the Facebook Audience Network SDK's native ad, shown with a media view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Unlike the SDK, mediaView and iconView stay unfilled.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, ImageView iconView, List<View> clickableViews) {
        registerViews(clickableViews);
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        registerViews(clickableViews);
    }
}
