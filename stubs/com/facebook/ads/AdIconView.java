// Stand-in for the Facebook Audience Network SDK's icon view: a plain green square in place of the ad's icon.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

public class AdIconView extends ImageView {

    public AdIconView(Context context) {
        super(context);
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        GradientDrawable square = new GradientDrawable();
        square.setColor(0xFF43A047);
        square.setSize(size, size);
        setImageDrawable(square);
    }
}
