// Stand-in for the MoPub SDK's drawables; the privacy icon is a plain purple circle.
package com.mopub.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public enum Drawables {
    NATIVE_PRIVACY_INFORMATION_ICON;

    public Drawable createDrawable(Context context) {
        int size = Math.round(20 * context.getResources().getDisplayMetrics().density);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF8E24AA);
        circle.setSize(size, size);
        return circle;
    }
}
