// Stand-in for the Flurry SDK: the kind of a failed ad step.
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH,
    RENDER
}
