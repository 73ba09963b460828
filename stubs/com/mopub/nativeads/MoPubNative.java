// Stand-in for the MoPub SDK's native ad loader: requests its ad unit's ad from the stand-in ad server.
package com.mopub.nativeads;

import android.content.Context;

import adserver.AdServer;

public class MoPubNative {

    public interface MoPubNativeNetworkListener {

        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final String adUnitId;
    private MoPubNativeNetworkListener listener;
    private MoPubAdRenderer renderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void makeRequest(final RequestParameters requestParameters) {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                // Only the keywords reach the lookup here, because this stub's builder drops
                // location and desired assets that MoPub sends with the request.
                AdServer.Ad ad = AdServer.find(adUnitId, requestParameters.getKeywords());
                StaticNativeAd staticNativeAd = ad != null ? new StaticNativeAd(ad) : null;
                if (staticNativeAd == null) {
                    listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
                } else if (renderer == null || !renderer.supports(staticNativeAd)) {
                    listener.onNativeFail(NativeErrorCode.NATIVE_RENDERER_CONFIGURATION_ERROR);
                } else {
                    listener.onNativeLoad(new NativeAd(staticNativeAd));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
