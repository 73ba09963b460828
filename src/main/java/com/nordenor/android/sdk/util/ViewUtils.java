/*
 * Detaches a view from its ViewGroup parent; null views and other parents are skipped.
 */
package com.nordenor.android.sdk.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

	public static void removeFromParent(View view) {
		if (view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
