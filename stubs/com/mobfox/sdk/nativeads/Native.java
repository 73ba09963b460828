// Stand-in for the MobFox SDK's native ad loader: loads its inventory hash's ad from the stand-in ad server.
package com.mobfox.sdk.nativeads;

import android.content.Context;

import com.mobfox.sdk.customevents.CustomEventNative;
import com.mobfox.sdk.networking.RequestParams;

import adserver.AdServer;

public class Native {

    private NativeListener listener;

    public Native(Context context) {
    }

    /**
     * This stub ignores the request params, while MobFox sends them with the ad request.
     */
    public void setParams(RequestParams params) {
    }

    public void setListener(NativeListener listener) {
        this.listener = listener;
    }

    public void load(final String inventoryHash) {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                AdServer.Ad ad = AdServer.find(inventoryHash);
                if (ad != null) {
                    listener.onNativeReady(Native.this, new CustomEventNative(), new NativeAd(ad));
                } else {
                    listener.onNativeError(new Exception("No fill"));
                }
            }
        });
    }
}
