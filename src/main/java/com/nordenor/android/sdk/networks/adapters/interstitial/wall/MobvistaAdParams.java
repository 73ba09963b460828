/*
 * Immutable holder for one ad unit id, set once in the constructor.
 */
package com.nordenor.android.sdk.networks.adapters.interstitial.wall;

public class MobvistaAdParams {

	private final String adUnitId;

	public MobvistaAdParams(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}
}
