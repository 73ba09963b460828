// Stand-in for the Smaato SDK's ad listener.
package com.smaato.soma;

public interface AdListenerInterface {

    void onReceiveAd(BannerView sender, ReceivedBanner banner);
}
