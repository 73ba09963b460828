// Stand-in for the MobFox SDK: the network event that served a native ad.
package com.mobfox.sdk.customevents;

public class CustomEventNative {
}
