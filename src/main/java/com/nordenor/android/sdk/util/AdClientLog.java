/*
 * Wraps Android's Log so that debug lines print only while Configuration.isDebug() is true, and
 * error lines always print.
 */
package com.nordenor.android.sdk.util;

import android.util.Log;

import com.nordenor.android.sdk.Configuration;

public class AdClientLog {

	public static void d(String tag, String msg) {
		d(tag, msg, null);
	}

	public static void d(String tag, String msg, Throwable tr) {
		if (Configuration.isDebug()) {
			Log.d(tag, msg, tr);
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
