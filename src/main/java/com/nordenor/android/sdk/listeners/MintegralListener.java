package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;

public class MintegralListener extends BaseAdListener {

	public MintegralListener(AbstractAdClientView adClientView) {
		super(adClientView);
	}

	// The offer wall is ready
	public void onAdLoaded() {
		onReceivedAd(adClientView);
	}

	public void onFailedAd() {
		onFailedToReceiveAd(adClientView);
	}

	// The offer wall was shown
	public void onAdReceived() {
		onShowedAd(adClientView);
	}
}
