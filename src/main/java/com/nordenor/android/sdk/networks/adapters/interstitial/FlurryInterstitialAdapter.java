/*
 * Fetches a Flurry interstitial when a Flurry session is already active and returns a wrapper that
 * displays it on request. As in the banner adapter, the interstitial and listener are static and
 * shared by every wrapper this class has returned. Destroy clears both and ends any active
 * session. showAd reports a failure instead of displaying when no interstitial exists.
 */
package com.nordenor.android.sdk.networks.adapters.interstitial;

import android.content.Context;

import com.nordenor.android.sdk.listeners.FlurryListener;
import com.nordenor.android.sdk.networks.adapters.FlurrySession;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdInterstitial;

public class FlurryInterstitialAdapter {

	private static FlurryAdInterstitial interstitial;
	private static FlurryListener listener;

	public static InterstitialWrapper getWrapper(final Context context, final AbstractAdClientView adClientView,
												 String adSpaceName) throws Exception {
		listener = new FlurryListener(adClientView);
		if (FlurryAgent.isSessionActive()) {
			// The flag is set before loading here, so resume can restart a session even if loadInt
			// then fails.
			FlurrySession.sessionStarted.compareAndSet(false, true);
			loadInt(context, adSpaceName);
		} else {
			if (listener != null) {
				listener.onFailedToReceiveAd(adClientView, "Error loading interstitial ad");
			}
		}

		return new InterstitialWrapper(listener) {
			@Override
			public void showAd() {
				// Interstitial is null if the session was inactive, if creation threw, or if
				// destroy already ran.
				if (interstitial != null) {
					interstitial.displayAd();
				} else {
					if (listener != null) {
						listener.onFailedToReceiveAd(adClientView,
								"Error displaying interstitial ad");
					}
				}
			}

			@Override
			public void resume() {
				if (FlurrySession.sessionStarted.get()) {
					FlurryAgent.onStartSession(context);
				}
			}

			@Override
			public void destroy() {
				if (interstitial != null) {
					interstitial.destroy();
					interstitial = null;
				}
				listener = null;
				if (FlurryAgent.isSessionActive()) {
					FlurryAgent.onEndSession(context);
				}
			}
		};
	}

	/**
	 * getWrapper must set listener first, because the new interstitial takes whatever listener is
	 * stored at that moment.
	 */
	public static void loadInt(Context context, String adSpaceName) {
		try {
			// Setup the "FlurryAdInterstitial" object
			interstitial = new FlurryAdInterstitial(context, adSpaceName);
			// Set the AdListener for the "FlurryAdInterstitial" object
			interstitial.setListener(listener);
			// Fetch InterstitialAd
			interstitial.fetchAd();
		} catch (Exception e) {
			// Exceptions from creation or fetch go to the listener's onFailed with their message,
			// not to the caller.
			if (listener != null) {
				listener.onFailed(e.getMessage());
			}
		}
	}
}
