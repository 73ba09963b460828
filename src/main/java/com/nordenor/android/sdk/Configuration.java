/*
 * Holds one process-wide debug flag; volatile makes each set visible to every thread.
 */
package com.nordenor.android.sdk;

public class Configuration {

	private static volatile boolean debug;

	public static boolean isDebug() {
		return debug;
	}

	public static void setDebug(boolean debug) {
		Configuration.debug = debug;
	}
}
