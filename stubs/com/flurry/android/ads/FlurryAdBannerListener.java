// Stand-in for the Flurry SDK's banner listener.
package com.flurry.android.ads;

public interface FlurryAdBannerListener {

    void onFetched(FlurryAdBanner banner);

    void onClicked(FlurryAdBanner banner);

    void onError(FlurryAdBanner banner, FlurryAdErrorType type, int errorCode);
}
