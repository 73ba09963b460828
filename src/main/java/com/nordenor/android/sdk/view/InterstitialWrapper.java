package com.nordenor.android.sdk.view;

// A network's interstitial; showAd() shows it once it was received
public abstract class InterstitialWrapper {

	private final Object networkObject;

	public InterstitialWrapper(Object networkObject) {
		this.networkObject = networkObject;
	}

	public Object getNetworkObject() {
		return networkObject;
	}

	public abstract void showAd();

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
