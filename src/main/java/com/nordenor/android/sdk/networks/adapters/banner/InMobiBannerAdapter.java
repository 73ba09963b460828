/*
 * Builds an InMobi banner inside the ad client view, starts a single load and returns a wrapper
 * that forwards pause and resume to it. The context must be an Activity: the constructor cast
 * throws otherwise, and the exception reaches the caller. The listener's timer is started just
 * before load, so it covers the whole request.
 */
package com.nordenor.android.sdk.networks.adapters.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.nordenor.android.sdk.listeners.InMobiBannerListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

public class InMobiBannerAdapter {

	public static ViewWrapper getWrapper(final Context context, final AbstractAdClientView adClientView,
			long placementId, String displayManager) throws Exception {
		final InMobiBanner inMobiBanner = new InMobiBanner((Activity) context, placementId);
		inMobiBanner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
		final InMobiBannerListener listener = new InMobiBannerListener(adClientView);
		adClientView.setVisibility(View.VISIBLE);

		// With auto refresh off, this banner shows only the ad fetched by the load call below.
		inMobiBanner.setEnableAutoRefresh(false);
		inMobiBanner.setListener(listener);

		// Density converts the ad type's dp size to pixels; for example, a 320x50 type at density
		// 2.0 gives 640x100.
		float scale = context.getResources().getDisplayMetrics().density;

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				(int) (adClientView.getAdType().getWidth() * scale),
				(int) (adClientView.getAdType().getHeight() * scale));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		inMobiBanner.setLayoutParams(layoutParams);
		adClientView.addView(inMobiBanner);

		// Extras are sent only when a display manager name is given, paired with the running
		// InMobi SDK version.
		if (displayManager != null) {
			Map<String,String> extras = new HashMap<String,String>();
			extras.put("displaymanager",displayManager);
			extras.put("displaymanagerver", InMobiSdk.getVersion());
			inMobiBanner.setExtras(extras);
		}

		listener.startTimer();
		inMobiBanner.load();

		return new ViewWrapper(inMobiBanner) {
			@Override
			public void pause() {
				if (inMobiBanner != null) {
					inMobiBanner.pause();
				}
			}

			@Override
			public void resume() {
				if (inMobiBanner != null) {
					inMobiBanner.resume();
				}
			}

			@Override
			public void destroy() {
				// Destroy only pauses the banner; it stays attached to the ad client view.
				if (inMobiBanner != null) {
					inMobiBanner.pause();
				}
			}
		};
	}

}
