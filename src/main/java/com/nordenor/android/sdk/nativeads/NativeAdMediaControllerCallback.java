package com.nordenor.android.sdk.nativeads;

// The app's callback for a native ad's video
public interface NativeAdMediaControllerCallback {

    void onVideoPlay();

    void onVideoPause();

    void onVideoCompleted();

    void onEnterFullscreen();

    void onExitFullscreen();
}
