/*
 * Copies the app's targeting values into three networks: a Smaato UserSettings object the caller
 * passes in, and Avocarrot and Pubnative through their static setters. Each overload first asks
 * ConnectionChecker.isTargetingAllowed and changes nothing when it says no. The map keys read here
 * ("age", "gender", "keywords") are the names ParamParser.getCustomParams produces.
 */
package com.nordenor.android.sdk.networks.adapters.common;

import android.content.Context;
import android.location.Location;

import com.avocarrot.sdk.Avocarrot;
import com.nordenor.android.sdk.managers.ConnectionChecker;
import com.nordenor.android.sdk.type.TargetingParams;
import com.smaato.soma.UserSettings;

import net.pubnative.sdk.core.PNAdTargetingModel;
import net.pubnative.sdk.core.Pubnative;

import java.util.Map;

// Hands the app's custom params to the networks, only when the user's consent allows targeting
public class CustomParams {

	public static void setUpCustomParams(Context context, UserSettings userSettings, Map<String, Object> customParams, Location location) {
		if (!ConnectionChecker.isTargetingAllowed(context)) {
			return;
		}
		// A missing age, or one that is not an Integer, such as the String "30", is skipped and
		// leaves the current age untouched.
		if (customParams.get("age") instanceof Integer) {
			userSettings.setAge((Integer) customParams.get("age"));
		}
		// Only the exact lowercase strings count, so "Male" or a missing gender leaves the earlier
		// gender as it was.
		if ("male".equals(customParams.get("gender"))) {
			userSettings.setUserGender(UserSettings.Gender.MALE);
		} else if ("female".equals(customParams.get("gender"))) {
			userSettings.setUserGender(UserSettings.Gender.FEMALE);
		}
		if (customParams.get("keywords") != null) {
			// Any non-null value is turned into text with String.valueOf, so a non-String keywords
			// value is sent as its toString().
			userSettings.setKeywordList(String.valueOf(customParams.get("keywords")));
		}
		// Without a location, latitude and longitude keep their earlier values.
		if (location != null) {
			userSettings.setLatitude(location.getLatitude());
			userSettings.setLongitude(location.getLongitude());
		}
	}

	public static void setUpCustomParams(Context context, TargetingParams targetingParams) {
		if (ConnectionChecker.isTargetingAllowed(context)) {
			// targetingParams must not be null; null categories or location are passed on to
			// Avocarrot as they are.
			Avocarrot.setInterests(targetingParams.getCategories());
			Avocarrot.setLocation(targetingParams.getLocation());
		}
	}

	/**
	 * Unlike the Smaato overload, these values are cast without checks: a missing key leaves that
	 * field null, and an age that is not an Integer throws ClassCastException.
	 */
	public static void setUpCustomParams(Context context, Map<String, Object> customParams) {
		if (ConnectionChecker.isTargetingAllowed(context)) {
			PNAdTargetingModel targeting = new PNAdTargetingModel();
			targeting.age = (Integer) customParams.get("age");
			targeting.gender = (String) customParams.get("gender");
			targeting.keywords = (String) customParams.get("keywords");
			Pubnative.setTargeting(targeting);
		}
	}
}
