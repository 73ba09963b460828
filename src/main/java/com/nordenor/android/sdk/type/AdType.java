package com.nordenor.android.sdk.type;

import android.view.View;

public enum AdType {
	BANNER_320X50(320, 50),
	BANNER_300X250(300, 250),
	BANNER_468X60(468, 60),
	BANNER_728X90(728, 90),
	BANNER_120X600(120, 600);

	private final int width;
	private final int height;

	AdType(int width, int height) {
		this.width = width;
		this.height = height;
	}

	// Size in dp
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	// Size in pixels for the screen density of the given view
	public int getPxWidth(View view) {
		return (int) (width * view.getResources().getDisplayMetrics().density);
	}

	public int getPxHeight(View view) {
		return (int) (height * view.getResources().getDisplayMetrics().density);
	}
}
