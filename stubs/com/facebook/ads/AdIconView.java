// Stand-in for the Facebook Audience Network SDK's icon view: a plain green square in place of the ad's icon.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import adserver.AdServer;

public class AdIconView extends ImageView {

    public AdIconView(Context context) {
        super(context);
        setImageDrawable(AdServer.shape(context, GradientDrawable.RECTANGLE, 0xFF43A047, 48, 48));
    }
}
