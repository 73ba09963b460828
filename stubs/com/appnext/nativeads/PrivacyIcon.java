// Stand-in for the Appnext SDK's privacy icon, shown in its NativeAdView.
package com.appnext.nativeads;

import android.content.Context;
import android.widget.ImageView;

public class PrivacyIcon extends ImageView {

    public PrivacyIcon(Context context) {
        super(context);
    }
}
