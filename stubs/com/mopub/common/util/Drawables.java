// Stand-in for the MoPub SDK's drawables; the privacy icon is a plain purple circle.
package com.mopub.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import adserver.AdServer;

public enum Drawables {
    NATIVE_PRIVACY_INFORMATION_ICON;

    public Drawable createDrawable(Context context) {
        return AdServer.shape(context, GradientDrawable.OVAL, 0xFF8E24AA, 20, 20);
    }
}
