// Stand-in for the Facebook Audience Network SDK's media view; the stand-in ads play no video.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    private MediaViewListener listener;

    public MediaView(Context context) {
        super(context);
    }

    public void setListener(MediaViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
