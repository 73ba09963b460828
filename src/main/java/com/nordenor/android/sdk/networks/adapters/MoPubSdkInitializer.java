package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;

import com.mopub.common.MoPub;

public class MoPubSdkInitializer {

	// Initializes the MoPub SDK with the ad unit id, unless it is initialized already
	public static void initializeSdk(Context context, String adUnitId) {
		if (!MoPub.isSdkInitialized()) {
			MoPub.initializeSdk(context, adUnitId);
		}
	}

	public static boolean isInitializationCompleted() {
		return MoPub.isSdkInitialized();
	}
}
