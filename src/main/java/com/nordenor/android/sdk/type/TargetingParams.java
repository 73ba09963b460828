/*
 * Immutable pair of interest categories and a location for network targeting. Both are stored as
 * given, and categories may be null when ParamParser finds no CATEGORIES param.
 */
package com.nordenor.android.sdk.type;

import android.location.Location;

import java.util.Collection;

public class TargetingParams {

	private final Collection<String> categories;
	private final Location location;

	public TargetingParams(Collection<String> categories, Location location) {
		this.categories = categories;
		this.location = location;
	}

	public Collection<String> getCategories() {
		return categories;
	}

	public Location getLocation() {
		return location;
	}
}
