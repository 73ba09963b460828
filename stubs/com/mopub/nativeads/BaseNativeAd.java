// Stand-in for the MoPub SDK: the network's part of a native ad.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
