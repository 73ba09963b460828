// Stand-in for the Smaato SDK's banner-state listener.
package com.smaato.soma;

public interface BannerStateListener {

    void onWillOpenLandingPage(BannerView banner);
}
