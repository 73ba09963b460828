/*
 * Smaato reports success and failure through a single onReceiveAd, and the banner's isSuccess flag
 * picks which event the view gets.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.smaato.soma.ReceivedBanner;

public class SmaatoListener extends BaseAdListener implements AdListenerInterface, BannerStateListener {

	public SmaatoListener(AbstractAdClientView adClientView) {
		super(adClientView);
	}

	@Override
	public void onReceiveAd(BannerView sender, ReceivedBanner banner) {
		// A failed banner's error message becomes the failure text.
		if (banner.isSuccess()) {
			onReceivedAd(adClientView);
		} else {
			onFailedToReceiveAd(adClientView, banner.getErrorMessage());
		}
	}

	@Override
	public void onWillOpenLandingPage(BannerView banner) {
		// Opening the landing page is counted as the click.
		onClickedAd(adClientView);
	}
}
