package com.nordenor.android.sdk.type;

public enum ParamsType {
	// Integer colour of the banner view's background
	VIEW_BACKGROUND,
	// Integer colour of the offer wall's title and tabs
	TITLE_BACKGROUND_RES_ID,
	// Integer age of the user
	AGE,
	// "male" or "female"
	GENDER,
	// Comma-separated keywords
	KEYWORDS,
	// Collection of category strings
	CATEGORIES
}
