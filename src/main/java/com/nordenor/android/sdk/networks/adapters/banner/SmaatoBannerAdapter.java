/*
 * Builds a Smaato banner for a supported ad type, then starts one asynchronous load. It sets size,
 * ids, background and targeting from the ad client view. The static table decides which types are
 * supported: a type without an entry is logged and yields null instead of a wrapper. One
 * SmaatoListener receives both ad events and banner state changes. The returned wrapper's destroy
 * releases the banner view.
 */
package com.nordenor.android.sdk.networks.adapters.banner;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.widget.RelativeLayout;

import com.nordenor.android.sdk.listeners.SmaatoListener;
import com.nordenor.android.sdk.networks.adapters.common.CustomParams;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.smaato.soma.AdDimension;
import com.smaato.soma.BannerView;

import java.util.HashMap;
import java.util.Map;

public class SmaatoBannerAdapter {

	/**
	 * Filled once when the class loads and only read afterwards; maps each supported ad type to a
	 * Smaato size constant.
	 */
	private static final Map<AdType, AdDimension> smaatoMappings = new HashMap<AdType, AdDimension>();

	// The mappings are filled when the class is loaded
	static {
		smaatoMappings.put(AdType.BANNER_320X50, AdDimension.DEFAULT);
		smaatoMappings.put(AdType.BANNER_300X250, AdDimension.MEDIUMRECTANGLE);
		// NOT_SET carries no preset size, so getWrapper gives this type an explicit width and
		// height.
		smaatoMappings.put(AdType.BANNER_468X60, AdDimension.NOT_SET);
		smaatoMappings.put(AdType.BANNER_728X90, AdDimension.LEADERBOARD);
		smaatoMappings.put(AdType.BANNER_120X600, AdDimension.SKYSCRAPER);
	}


	public static ViewWrapper getWrapper(final Context context, final AbstractAdClientView adClientView,
			AdType adType, int publisherId, int adSpaceId) throws Exception {
		AdDimension adDimension = smaatoMappings.get(adType);
		if (adDimension != null) {
			final BannerView bannerView = new BannerView(context);

			bannerView.getAdSettings().setAdDimension(adDimension);

			// Only the NOT_SET entry needs explicit dimensions; the other constants already imply
			// their size.
			if (adDimension == AdDimension.NOT_SET) {
				bannerView.getAdSettings().setBannerHeight(adType.getHeight());
				bannerView.getAdSettings().setBannerWidth(adType.getWidth());
			}

			// Width and height are passed as the ad type reports them, with no density scaling
			// applied here.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(adType.getWidth(), adType.getHeight());
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			bannerView.setLayoutParams(layoutParams);

			bannerView.getAdSettings().setPublisherId(publisherId);
			bannerView.getAdSettings().setAdspaceId(adSpaceId);
			bannerView.getAdSettings().setAdType(com.smaato.soma.AdType.ALL);
			bannerView.setBackgroundColor(getBackgroundColor(adClientView.getParamParser().getParams()));
			// With auto reload off, only the load started at the end of this block runs.
			bannerView.setAutoReloadEnabled(false);

			//Setup custom parameters
			Location location = null;
			// Location stays null when the view has no location watcher, and that null is passed
			// on to the custom-params setup.
			if (adClientView.getLocationWatcher() != null) {
				location = adClientView.getLocationWatcher().getLocation();
			}
			CustomParams.setUpCustomParams(context, bannerView.getUserSettings(), adClientView.getParamParser().getCustomParams(), location);

			SmaatoListener smaatoListener = new SmaatoListener(adClientView);

			bannerView.addAdListener(smaatoListener);
			bannerView.setBannerStateListener(smaatoListener);

			bannerView.asyncLoadNewBanner();

			return new ViewWrapper(bannerView) {
				@Override
				public void destroy() {
					if (bannerView != null) {
						bannerView.destroy();
					}
				}
			};
		} else {
			AdClientLog.e(
					"AdClientSDK", "Smaato doesn't support specified format.", null);
		}
		// Reached only for unsupported types, so callers must handle a null wrapper.
		return null;
	}

	/**
	 * Returns the VIEW_BACKGROUND param as a color. It falls back to Color.BLACK when the entry is
	 * missing, when it is not an Integer (the cast throws and is swallowed), or when params itself
	 * is null.
	 */
	private static int getBackgroundColor(Map<ParamsType, Object> params) {
		Integer result = null;
		try {
			result = (Integer)params.get(ParamsType.VIEW_BACKGROUND);
		} catch (Exception e) {
		}
		if (result != null) {
			return result;
		} else {
			return Color.BLACK;
		}
	}
}
