// Stand-in for the Appnext SDK's NativeAdView: the ad's views go inside it, beside its privacy icon in the top end corner.
package com.appnext.nativeads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
        addView(new PrivacyIcon(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
