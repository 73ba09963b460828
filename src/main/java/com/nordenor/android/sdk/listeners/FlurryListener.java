/*
 * Turns Flurry banner and interstitial callbacks into BaseAdListener events for one view, so one
 * instance can serve either ad kind. Both error callbacks build a message of the form "[FLURRY]
 * Error type: <type> Code: <code>" and pass it through onFailed.
 */
package com.nordenor.android.sdk.listeners;

import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;

public class FlurryListener extends BaseAdListener implements FlurryAdBannerListener, FlurryAdInterstitialListener {

	public FlurryListener(AbstractAdClientView adClientView) {
		super(adClientView);
	}

	@Override
	public void onFetched(FlurryAdBanner banner) {
		// The banner is told to display before the app hears that it was received.
		banner.displayAd();
		onReceivedAd(adClientView);
	}

	@Override
	public void onClicked(FlurryAdBanner banner) {
		onClickedAd(adClientView);
	}

	@Override
	public void onError(FlurryAdBanner banner, FlurryAdErrorType type, int errorCode) {
		onFailed("[FLURRY] Error type: " + type + " Code: " + errorCode);
	}

	@Override
	public void onFetched(FlurryAdInterstitial interstitial) {
		onReceivedAd(adClientView);
	}

	@Override
	public void onDisplay(FlurryAdInterstitial interstitial) {
		onShowedAd(adClientView);
	}

	@Override
	public void onError(FlurryAdInterstitial interstitial, FlurryAdErrorType type, int errorCode) {
		onFailed("[FLURRY] Error type: " + type + " Code: " + errorCode);
	}

	/**
	 * Both error paths funnel here, and this also cancels the timeout started by startTimer.
	 */
	public void onFailed(String error) {
		onFailedToReceiveAd(adClientView, error);
	}
}
