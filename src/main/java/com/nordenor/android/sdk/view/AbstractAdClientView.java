/*
 * Base RelativeLayout for ad views. Each view keeps its own banner size, listener and ParamParser,
 * and the parser shares the view's single LocationWatcher. Test mode is one static flag, so
 * setting it affects every view in the process.
 */
package com.nordenor.android.sdk.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.nordenor.android.sdk.listeners.ClientAdListener;
import com.nordenor.android.sdk.managers.LocationWatcher;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.util.ParamParser;

import java.util.Map;

public abstract class AbstractAdClientView extends RelativeLayout {

	/**
	 * volatile, so a change made on one thread is seen by views read on other threads.
	 */
	private static volatile boolean testMode;

	private final LocationWatcher locationWatcher;
	private ParamParser paramParser;
	/**
	 * Views are 320x50 banners until setAdType is called.
	 */
	private AdType adType = AdType.BANNER_320X50;
	private ClientAdListener clientAdListener;

	public AbstractAdClientView(Context context) {
		super(context);
		locationWatcher = new LocationWatcher(context);
		// Built over an empty map so getParamParser works before setParams is called.
		paramParser = new ParamParser(null, locationWatcher);
	}

	public static boolean isTestMode() {
		return testMode;
	}

	public static void setTestMode(boolean testMode) {
		AbstractAdClientView.testMode = testMode;
	}

	public AdType getAdType() {
		return adType;
	}

	public void setAdType(AdType adType) {
		this.adType = adType;
	}

	public ParamParser getParamParser() {
		return paramParser;
	}

	public void setParams(Map<ParamsType, Object> params) {
		// Replaces the parser rather than changing it, so a parser fetched earlier through
		// getParamParser still reads the old params. The LocationWatcher is reused.
		paramParser = new ParamParser(params, locationWatcher);
	}

	public LocationWatcher getLocationWatcher() {
		return locationWatcher;
	}

	public ClientAdListener getClientAdListener() {
		return clientAdListener;
	}

	public void setClientAdListener(ClientAdListener clientAdListener) {
		this.clientAdListener = clientAdListener;
	}
}
