/*
 * Turns the app's ParamsType map into the forms the network adapters read. It gives a string-keyed
 * map of age, gender and keywords, and a TargetingParams of the categories plus the
 * LocationWatcher's current location. The map is kept as given and read again on each call, so
 * later changes to it show up in later results.
 */
package com.nordenor.android.sdk.util;

import com.nordenor.android.sdk.managers.LocationWatcher;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.type.TargetingParams;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ParamParser {

	private final Map<ParamsType, Object> params;
	private final LocationWatcher locationWatcher;

	public ParamParser(Map<ParamsType, Object> params, LocationWatcher locationWatcher) {
		// A null map becomes an empty one, so every lookup below works and yields empty results.
		this.params = params != null ? params : new HashMap<ParamsType, Object>();
		this.locationWatcher = locationWatcher;
	}

	public Map<ParamsType, Object> getParams() {
		return params;
	}

	// The user's age, gender and keywords, under the names the networks use
	public Map<String, Object> getCustomParams() {
		Map<String, Object> customParams = new HashMap<String, Object>();
		putIfSet(customParams, "age", ParamsType.AGE);
		putIfSet(customParams, "gender", ParamsType.GENDER);
		putIfSet(customParams, "keywords", ParamsType.KEYWORDS);
		return customParams;
	}

	@SuppressWarnings("unchecked")
	public TargetingParams getTargetingParams() {
		// The location is read when this is called, not when the parser was built. A CATEGORIES
		// value that is not a Collection throws ClassCastException here; the elements themselves
		// are not checked.
		return new TargetingParams((Collection<String>) params.get(ParamsType.CATEGORIES), locationWatcher.getLocation());
	}

	/**
	 * A null value is skipped, so an absent key and a null value give the same result. For
	 * example, {AGE: 30, GENDER: null} yields {"age": 30}.
	 */
	private void putIfSet(Map<String, Object> customParams, String name, ParamsType type) {
		if (params.get(type) != null) {
			customParams.put(name, params.get(type));
		}
	}
}
