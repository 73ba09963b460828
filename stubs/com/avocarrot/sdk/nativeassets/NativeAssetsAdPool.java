// Stand-in for the Avocarrot SDK's native ad pool.
package com.avocarrot.sdk.nativeassets;

import android.content.Context;

import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;

public final class NativeAssetsAdPool {

    public static NativeAssetsAd load(Context context, String placementId, NativeAssetsConfig.Builder config,
                                      NativeAssetsAdCallback callback) {
        NativeAssetsAd nativeAssetsAd = new NativeAssetsAd(context, placementId);
        nativeAssetsAd.setCallback(callback);
        nativeAssetsAd.load();
        return nativeAssetsAd;
    }
}
