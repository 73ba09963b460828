// Stand-in for the Flurry SDK's ad targeting.
package com.flurry.android.ads;

public class FlurryAdTargeting {

    public void setEnableTestAds(boolean enableTestAds) {
        // the stand-in ad server serves test and live ads alike
    }
}
