// Stand-in for the Facebook Audience Network SDK's media view: a plain indigo box in place of the ad's media; the stand-in ads play no video.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import adserver.AdServer;

public class MediaView extends FrameLayout {

    private MediaViewListener listener;

    public MediaView(Context context) {
        super(context);
        setBackground(AdServer.shape(context, GradientDrawable.RECTANGLE, 0xFF3949AB, 160, 90));
    }

    /**
     * Unlike the SDK, this listener is never called.
     */
    public void setListener(MediaViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
