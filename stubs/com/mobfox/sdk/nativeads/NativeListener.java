// Stand-in for the MobFox SDK's native ad listener.
package com.mobfox.sdk.nativeads;

import com.mobfox.sdk.customevents.CustomEventNative;

public interface NativeListener {

    void onNativeReady(Native aNative, CustomEventNative customEventNative, NativeAd nativeAd);

    void onNativeError(Exception e);

    void onNativeClick(NativeAd nativeAd);

    void onNativeOpened(Native aNative);
}
