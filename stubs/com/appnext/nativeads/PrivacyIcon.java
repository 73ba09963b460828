// Stand-in for the Appnext SDK's privacy icon, shown in its NativeAdView: a plain orange circle.
package com.appnext.nativeads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

public class PrivacyIcon extends ImageView {

    public PrivacyIcon(Context context) {
        super(context);
        int size = Math.round(20 * context.getResources().getDisplayMetrics().density);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFB8C00);
        circle.setSize(size, size);
        setImageDrawable(circle);
    }
}
