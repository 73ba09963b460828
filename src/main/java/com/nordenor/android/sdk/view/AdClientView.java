package com.nordenor.android.sdk.view;

import android.content.Context;

// The view an app puts in its layout to show a banner
public class AdClientView extends AbstractAdClientView {

	public AdClientView(Context context) {
		super(context);
	}
}
