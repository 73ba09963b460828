// Stand-in for the Appnext SDK's native ad request; the stand-in ad server serves any ad to any request.
package com.appnext.nativeads;

public class NativeAdRequest {

    public enum CachingPolicy { ALL }

    public enum CreativeType { ALL }

    public enum VideoLength { LONG }

    public enum VideoQuality { HIGH }

    public void setCategories(String categories) {
    }

    public void setCachingPolicy(CachingPolicy cachingPolicy) {
    }

    public void setCreativeType(CreativeType creativeType) {
    }

    public void setVideoLength(VideoLength videoLength) {
    }

    public void setVideoQuality(VideoQuality videoQuality) {
    }
}
