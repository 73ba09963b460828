/*
 * Maps InMobi banner load success, load failure and click to received, failed and clicked for the
 * constructor's view. The InMobiBanner argument is ignored.
 */
package com.nordenor.android.sdk.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.nordenor.android.sdk.view.AbstractAdClientView;

public class InMobiBannerListener extends BaseAdListener implements InMobiBanner.BannerAdListener {

	public InMobiBannerListener(AbstractAdClientView adClientView) {
		super(adClientView);
	}

	@Override
	public void onAdLoadSucceeded(InMobiBanner banner) {
		onReceivedAd(adClientView);
	}

	@Override
	public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status) {
		// The failure text is the message of the request status InMobi passes in.
		onFailedToReceiveAd(adClientView, status.getMessage());
	}

	@Override
	public void onAdClicked(InMobiBanner banner) {
		onClickedAd(adClientView);
	}
}
