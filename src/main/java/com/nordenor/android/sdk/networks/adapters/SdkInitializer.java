/*
 * Calls Appnext.init only on the first initSDK call in the process; later calls do nothing.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;

import com.appnext.base.Appnext;

import java.util.concurrent.atomic.AtomicBoolean;

public class SdkInitializer {

	private static final AtomicBoolean initialized = new AtomicBoolean(false);

	// Initializes the Appnext SDK once
	public static void initSDK(Context context) {
		// compareAndSet flips the flag and tests it in one atomic step, so two threads racing here
		// cannot both run init; if init throws, the flag stays true and init is never retried.
		if (initialized.compareAndSet(false, true)) {
			Appnext.init(context);
		}
	}
}
