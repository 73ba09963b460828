// Stand-in for the MoPub SDK's ad renderer.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface MoPubAdRenderer {

    View createAdView(Context context, ViewGroup parent);

    void renderAdView(View view, BaseNativeAd baseNativeAd);

    boolean supports(BaseNativeAd baseNativeAd);
}
