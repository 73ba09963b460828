package com.nordenor.android.sdk.nativeads;

// The app's listener of a native ad; it overrides what it wants to hear
public abstract class AbstractNativeAdListener {

    public void onLoaded(AdClientNativeAd nativeAd, boolean isLoaded) {
    }

    // A failure without a reason; an app that doesn't override it hears it in onFailedToLoad
    public void onFailed(AdClientNativeAd nativeAd) {
        onFailedToLoad(nativeAd, null);
    }

    public void onFailedToLoad(AdClientNativeAd nativeAd, String error) {
    }

    public void onClicked(AdClientNativeAd nativeAd) {
    }

    public void onImpression(AdClientNativeAd nativeAd) {
    }
}
