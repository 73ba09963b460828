/*
 * Places a Flurry banner inside a caller-supplied frame and returns a wrapper tied to the Flurry
 * session lifecycle. getWrapper sizes the frame and creates a listener. Only when a Flurry session
 * is already active does it call loadBanner, which moves the frame into the ad client view and
 * fetches an ad; otherwise the failure goes straight to the listener. The banner and listener live
 * in static fields, so every wrapper from this class acts on whichever banner and listener the
 * latest call stored.
 */
package com.nordenor.android.sdk.networks.adapters.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nordenor.android.sdk.listeners.FlurryListener;
import com.nordenor.android.sdk.networks.adapters.FlurrySession;
import com.nordenor.android.sdk.util.ViewUtils;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdBanner;

public class FlurryBannerAdapter {

	/**
	 * Set by loadBanner and cleared to null by the wrapper's destroy; shared by all wrappers this
	 * class returns.
	 */
	private static FlurryAdBanner banner;
	private static FlurryListener listener;

	public static ViewWrapper getWrapper(final Context context, final AbstractAdClientView adClientView,
										 FrameLayout frameLayout, String appSpaceId) throws Exception {

		// The frame takes the ad type's pixel size for this view before anything is loaded into
		// it.
		frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
				adClientView.getAdType().getPxWidth(adClientView),
				adClientView.getAdType().getPxHeight(adClientView)));
		listener = new FlurryListener(adClientView);

		if (FlurryAgent.isSessionActive()) {
			loadBanner(context, adClientView, frameLayout, appSpaceId);
			// Records that a session was seen active, which lets resume restart one later; nothing
			// here sets the flag back to false.
			FlurrySession.sessionStarted.compareAndSet(false, true);
		} else {
			if (listener != null) {
				listener.onFailedToReceiveAd(adClientView, "Error displaying banner ad");
			}
		}

		return new ViewWrapper(frameLayout) {
			@Override
			public void resume() {
				if (FlurrySession.sessionStarted.get()) {
					FlurryAgent.onStartSession(context);
				}
			}

			@Override
			public void destroy() {
				if (banner != null) {
					banner.destroy();
					banner = null;
				}
				listener = null;
				if (FlurryAgent.isSessionActive()) {
					FlurryAgent.onEndSession(context);
				}
			}
		};
	}

	public static void loadBanner(Context context, AbstractAdClientView adClientView,
								  FrameLayout frameLayout, String appSpaceId) {
		try {
			// Setup the "FlurryAdBanner" object
			ViewUtils.removeFromParent(frameLayout);
			adClientView.addView(frameLayout);
			adClientView.setVisibility(View.VISIBLE);
			banner = new FlurryAdBanner(context, frameLayout, appSpaceId);
			// Set the AdListener for the "FlurryAdBanner" object
			banner.setListener(listener);

			// Fetch a banner ad
			banner.fetchAd();
		} catch (Exception e) {
			// Any exception from building or fetching the banner is reported with its message
			// instead of reaching getWrapper's caller.
			if (listener != null) {
				listener.onFailed(e.getMessage());
			}
		}
	}
}
