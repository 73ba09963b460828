// Stand-in for the MoPub SDK's native ad; its click and impression steps are not public, as in the SDK.
package com.mopub.nativeads;

import android.view.View;

public class NativeAd {

    public interface MoPubNativeEventListener {

        void onImpression(View view);

        void onClick(View view);
    }

    private BaseNativeAd baseNativeAd;
    private MoPubNativeEventListener listener;

    NativeAd(BaseNativeAd baseNativeAd) {
        this.baseNativeAd = baseNativeAd;
    }

    public BaseNativeAd getBaseNativeAd() {
        return baseNativeAd;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }

    void handleClick(View view) {
        listener.onClick(view);
    }

    void recordImpression(View view) {
        listener.onImpression(view);
    }

    public void destroy() {
        baseNativeAd = null;
    }
}
