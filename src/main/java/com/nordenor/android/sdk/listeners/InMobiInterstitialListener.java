/*
 * Maps InMobi interstitial load success, load failure and display to received, failed and shown
 * for the constructor's view. No click callback is mapped here.
 */
package com.nordenor.android.sdk.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.nordenor.android.sdk.view.AbstractAdClientView;

public class InMobiInterstitialListener extends BaseAdListener implements InMobiInterstitial.InterstitialAdListener2 {

	public InMobiInterstitialListener(AbstractAdClientView adClientView) {
		super(adClientView);
	}

	@Override
	public void onAdLoadSucceeded(InMobiInterstitial interstitial) {
		onReceivedAd(adClientView);
	}

	@Override
	public void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status) {
		// The failure text is taken from the InMobi request status.
		onFailedToReceiveAd(adClientView, status.getMessage());
	}

	@Override
	public void onAdDisplayed(InMobiInterstitial interstitial) {
		onShowedAd(adClientView);
	}
}
