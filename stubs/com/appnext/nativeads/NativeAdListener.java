// Stand-in for the Appnext SDK's native ad listener.
package com.appnext.nativeads;

import com.appnext.core.AppnextError;

public interface NativeAdListener {

    void onAdLoaded(NativeAd nativeAd);

    void onError(NativeAd nativeAd, AppnextError appnextError);

    void onAdClicked(NativeAd nativeAd);

    void adImpression(NativeAd nativeAd);
}
