// Stand-in for the Facebook Audience Network SDK's native banner ad, shown with an icon view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Unlike the SDK, iconView stays unfilled.
     */
    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
        registerViews(clickableViews);
    }
}
