// Stand-in for the Facebook Audience Network SDK's media view: a plain indigo box in place of the ad's media; the stand-in ads play no video.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    private MediaViewListener listener;

    public MediaView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable box = new GradientDrawable();
        box.setColor(0xFF3949AB);
        box.setSize(Math.round(160 * density), Math.round(90 * density));
        setBackground(box);
    }

    public void setListener(MediaViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
