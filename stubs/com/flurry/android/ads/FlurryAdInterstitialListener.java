// Stand-in for the Flurry SDK's interstitial listener.
package com.flurry.android.ads;

public interface FlurryAdInterstitialListener {

    void onFetched(FlurryAdInterstitial interstitial);

    void onDisplay(FlurryAdInterstitial interstitial);

    void onError(FlurryAdInterstitial interstitial, FlurryAdErrorType type, int errorCode);
}
