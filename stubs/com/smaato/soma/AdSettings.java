// Stand-in for the Smaato SDK: what a banner requests.
package com.smaato.soma;

public class AdSettings {

    private AdDimension adDimension;
    private int bannerWidth;
    private int bannerHeight;
    private long publisherId;
    private long adspaceId;
    private AdType adType;

    public void setAdDimension(AdDimension adDimension) {
        this.adDimension = adDimension;
    }

    public void setBannerWidth(int bannerWidth) {
        this.bannerWidth = bannerWidth;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
    }

    public void setAdspaceId(long adspaceId) {
        this.adspaceId = adspaceId;
    }

    public long getAdspaceId() {
        return adspaceId;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }
}
