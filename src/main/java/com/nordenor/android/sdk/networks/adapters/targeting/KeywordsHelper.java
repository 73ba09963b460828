package com.nordenor.android.sdk.networks.adapters.targeting;

import android.text.TextUtils;

import com.nordenor.android.sdk.type.TargetingParams;

public class KeywordsHelper {

	// The categories as one comma-separated keywords string, or null without categories
	public static String getKeywords(TargetingParams targetingParams) {
		if (targetingParams.getCategories() == null || targetingParams.getCategories().isEmpty()) {
			return null;
		}
		return TextUtils.join(",", targetingParams.getCategories());
	}
}
