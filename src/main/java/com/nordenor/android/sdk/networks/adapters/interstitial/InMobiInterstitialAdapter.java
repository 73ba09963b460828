/*
 * Creates and loads an InMobi interstitial immediately, then returns a wrapper whose showAd
 * displays it only when InMobi reports it ready. The same listener receives the interstitial's
 * events and is kept by the wrapper to report a failure when showAd finds nothing ready.
 */
package com.nordenor.android.sdk.networks.adapters.interstitial;

import android.app.Activity;
import android.content.Context;

import com.nordenor.android.sdk.listeners.InMobiInterstitialListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

public class InMobiInterstitialAdapter {

	public static InterstitialWrapper getWrapper(final Context context, final AbstractAdClientView adClientView,
												 long placementId, String displayManager) throws Exception {
		final InMobiInterstitialListener listener = new InMobiInterstitialListener(adClientView);
		final InMobiInterstitial inMobiInterstitial = getInterstitial(context, placementId, displayManager, listener);

		return new InterstitialWrapper(inMobiInterstitial) {
			@Override
			public void showAd() {
				// A show request made while the ad is still loading, or after a failed load, is
				// reported as a failed ad instead of calling show.
				if (inMobiInterstitial != null && inMobiInterstitial.isReady()) {
					inMobiInterstitial.show();
				} else {
					listener.onFailedToReceiveAd(adClientView);
				}
			}
		};
	}

	private static InMobiInterstitial getInterstitial(
			Context context, long placementId, String displayManager, InMobiInterstitialListener listener) throws Exception {
		// The context must be an Activity; otherwise the cast throws and the exception reaches
		// getWrapper's caller.
		final InMobiInterstitial inMobiInterstitial = new InMobiInterstitial((Activity) context, placementId, listener);
		if (displayManager != null) {
			Map<String,String> extras = new HashMap<String,String>();
			extras.put("displaymanager",displayManager);
			extras.put("displaymanagerver", InMobiSdk.getVersion());
			inMobiInterstitial.setExtras(extras);
		}
		inMobiInterstitial.load();
		// The listener's timer starts right after the load request is made.
		listener.startTimer();
		return inMobiInterstitial;
	}
}
