// Stand-in for the MoPub SDK's drawables; the privacy icon is a blank placeholder.
package com.mopub.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public enum Drawables {
    NATIVE_PRIVACY_INFORMATION_ICON;

    public Drawable createDrawable(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }
}
