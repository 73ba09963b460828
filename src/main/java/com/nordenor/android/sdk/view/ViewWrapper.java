package com.nordenor.android.sdk.view;

import android.view.View;

// A network's banner view; the adapters override the steps their network needs
public class ViewWrapper {

	private final View view;

	public ViewWrapper(View view) {
		this.view = view;
	}

	public View getView() {
		return view;
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
