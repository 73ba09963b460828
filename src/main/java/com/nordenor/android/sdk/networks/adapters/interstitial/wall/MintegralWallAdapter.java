/*
 * Preloads a Mintegral wall and waits for the SDK plugin to finish loading before telling the
 * listener an ad is ready. Each getWrapper call creates its own adapter instance, which holds the
 * parameters, an optional title color, the listener and a polling timer on a Handler. The timer
 * reruns a Runnable every second until the plugin status is COMPLETED or the attempts run out.
 * showAd then opens the wall with the stored unit id and color and reports receipt, or failure if
 * opening throws.
 */
package com.nordenor.android.sdk.networks.adapters.interstitial.wall;

import android.content.Context;
import android.os.Handler;

import com.nordenor.android.sdk.listeners.MintegralListener;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MtgWallHandler;

import java.util.HashMap;
import java.util.Map;

public class MintegralWallAdapter {
	/**
	 * Counts polling runs and is read by the runnable to decide whether to retry.
	 */
	private volatile int time = 0;
	/**
	 * A Handler built this way binds to the creating thread's Looper, so getWrapper must run on a
	 * thread that has one.
	 */
	private Handler mHandler = new Handler();
	/**
	 * -1 means no color was configured, so tryToOpenWall keeps the wall's default colors.
	 */
	private int color = -1;
	private MobvistaAdParams mobvistaAdParams;
	private MintegralListener listener;

	// Polls the SDK plugin status once a second, up to five times
	private  Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				// Runs with time 1 through 5 reschedule while loading, so the sixth run, about six
				// seconds after the first post, reports failure.
				time++;
				if (MIntegralSDKFactory.getMIntegralSDK().getStatus() == MIntegralSDK.PLUGIN_LOAD_STATUS.COMPLETED) {
					// Removing pending posts before notifying keeps another queued run from firing
					// after the result.
					resetTimer();
					listener.onAdLoaded();
				} else if (time <= 5 && MIntegralSDKFactory.getMIntegralSDK().getStatus() != MIntegralSDK.PLUGIN_LOAD_STATUS.COMPLETED) {
					startTimer();
				} else {
					resetTimer();
					listener.onFailedAd();
				}
			} catch (Exception e) {
				resetTimer();
				listener.onFailedAd();
			}
		}
	};

	public static InterstitialWrapper getWrapper(final Context context, final AbstractAdClientView adClientView,
			MobvistaAdParams mobvistaAdParams) throws Exception {
		final MintegralWallAdapter adapter = new MintegralWallAdapter();
		adapter.mobvistaAdParams = mobvistaAdParams;

		Object color = adClientView.getParamParser().getParams().get(ParamsType.TITLE_BACKGROUND_RES_ID);
		if (color != null) {
			// TITLE_BACKGROUND_RES_ID must hold an Integer; any other type makes this cast throw
			// out of getWrapper.
			adapter.color = (Integer)color;
		}
		adapter.listener = new MintegralListener(adClientView);
		adapter.loadHandler();
		// Clearing pending posts before starting keeps a single polling chain for this adapter.
		adapter.resetTimer();
		adapter.startTimer();

		return new InterstitialWrapper(adapter.listener) {
			@Override
			public void showAd() {
				try {
					adapter.tryToOpenWall(context);
					if (adapter.listener != null) {
						adapter.listener.onAdReceived();
					}
				} catch(Exception e) {
					if (adapter.listener != null) {
						adapter.listener.onFailedAd();
					}
				}
			}
		};
	}

	private void loadHandler() throws Exception {
		Map<String, Object> preloadProperties = new HashMap<String, Object>();
		preloadProperties.put("layout_type", 3);
		preloadProperties.put("unit_id", mobvistaAdParams.getAdUnitId());
		MIntegralSDKFactory.getMIntegralSDK().preload(preloadProperties);
	}

	private void tryToOpenWall(Context context) throws Exception {
		try {
			Map<String, Object> wallProperties = MtgWallHandler.getWallProperties(mobvistaAdParams.getAdUnitId());
			// When a color is set, it applies to both the title background and the tab background.
			if (color != -1) {
				wallProperties.put("wall_title_background_color", color);
				wallProperties.put("wall_tab_background_id", color);
			}
			MtgWallHandler wall = new MtgWallHandler(wallProperties, context);
			wall.startWall();
		} catch (Exception e) {
			AdClientLog.e("AdClientSDK", "", e);
			// Logged and then rethrown, so showAd reports onFailedAd instead of onAdReceived.
			throw e;
		}
	}

	private void startTimer() {
		mHandler.postDelayed(runnable, 1000);
	}

	private void resetTimer() {
		mHandler.removeCallbacks(runnable);
	}
}
