/*
 * Lists eight ad networks as enum constants, ordered by declaration.
 */
package com.nordenor.android.sdk.type;

public enum AdNetworkType {
	APPNEXT,
	AVOCARROT,
	FACEBOOK,
	FLURRY,
	MO_PUB,
	MOB_FOX_2,
	PUBNATIVE_SDK,
	START_APP
}
