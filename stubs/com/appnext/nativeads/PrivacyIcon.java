// Stand-in for the Appnext SDK's privacy icon, shown in its NativeAdView: a plain orange circle.
package com.appnext.nativeads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import adserver.AdServer;

public class PrivacyIcon extends ImageView {

    public PrivacyIcon(Context context) {
        super(context);
        setImageDrawable(AdServer.shape(context, GradientDrawable.OVAL, 0xFFFB8C00, 20, 20));
    }
}
