/*
 * A FrameLayout that shows the native ad's main image in a full-size ImageView created with it. A
 * network's own media view can be stacked on top of that image. setMainImage stores the image and
 * shows it at once through AdClientIconView.showImage. pause, resume and destroy reach the
 * network's view only when it implements MediaViewLifecycle.
 */
package com.nordenor.android.sdk.nativeads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nordenor.android.sdk.nativeads.MediaViewLifecycle;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;

// The view of the app's ad layout that shows the main image, or a network's own media view
public class AdClientMediaView extends FrameLayout {

    private final ImageView imageView;
    private ImageAsset mainImage;
    private View thirdPartyMediaView;

    public AdClientMediaView(Context context) {
        this(context, null);
    }

    public AdClientMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // The image view is added first, so a network view added later is drawn above it.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMainImage(ImageAsset mainImage) {
        this.mainImage = mainImage;
        refresh();
    }

    // The main image is set but not shown yet
    public boolean needsRefresh() {
        // True while an image is set but the image view still has no drawable.
        return mainImage != null && imageView.getDrawable() == null;
    }

    public void refresh() {
        AdClientIconView.showImage(imageView, mainImage);
    }

    // Media that another network's ad left in the view
    public boolean hasMedia() {
        // Only a network's view counts as media; the main image does not.
        return hasThirdPartyMediaView();
    }

    public void clearMedia() {
        removeThirdPartyMediaView();
    }

    public boolean hasThirdPartyMediaView() {
        return thirdPartyMediaView != null;
    }

    public View getThirdPartyMediaView() {
        return thirdPartyMediaView;
    }

    public void setUpThirdPartyMediaView(View thirdPartyMediaView) {
        // Removing first keeps at most one network view in the layout.
        removeThirdPartyMediaView();
        this.thirdPartyMediaView = thirdPartyMediaView;
        addView(thirdPartyMediaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeThirdPartyMediaView() {
        if (thirdPartyMediaView != null) {
            removeView(thirdPartyMediaView);
            thirdPartyMediaView = null;
        }
    }

    public void pause() {
        if (thirdPartyMediaView instanceof MediaViewLifecycle) {
            ((MediaViewLifecycle) thirdPartyMediaView).pause();
        }
    }

    public void resume() {
        if (thirdPartyMediaView instanceof MediaViewLifecycle) {
            ((MediaViewLifecycle) thirdPartyMediaView).resume();
        }
    }

    /**
     * Only the network's view is told to destroy; it stays attached and referenced until
     * removeThirdPartyMediaView is called.
     */
    public void destroy() {
        if (thirdPartyMediaView instanceof MediaViewLifecycle) {
            ((MediaViewLifecycle) thirdPartyMediaView).destroy();
        }
    }
}
