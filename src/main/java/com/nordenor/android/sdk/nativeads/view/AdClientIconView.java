/*
 * Holds an ImageView that fills the frame and, added after it and so drawn above it, at most one
 * view supplied by another network. setImageAsset stores the asset, and refresh draws it through
 * showImage. showImage shows a ready drawable at once, or starts a thread that fetches the asset's
 * URL and posts the decoded image back to the main looper. The image view's tag records which
 * asset it should show, so a fetch that finishes after a newer asset was set is dropped.
 */
package com.nordenor.android.sdk.nativeads.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.util.AdClientLog;

import java.io.InputStream;
import java.net.URL;

// The view of the app's ad layout that shows an icon: the ad's image asset, or a network's own icon view
public class AdClientIconView extends FrameLayout {

    private final ImageView imageView;
    private ImageAsset imageAsset;
    private View thirdPartyIconView;

    public AdClientIconView(Context context) {
        this(context, null);
    }

    public AdClientIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // The image view stays child 0 for the view's lifetime, and any network view is added
        // after it.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageAsset(ImageAsset imageAsset) {
        this.imageAsset = imageAsset;
        refresh();
    }

    public void refresh() {
        showImage(imageView, imageAsset);
    }

    // Removes what another network's ad left in the view
    public void clear() {
        clearThirdPartyIconView();
    }

    public View getThirdPartyIconView() {
        return thirdPartyIconView;
    }

    public void setThirdPartyIconView(View thirdPartyIconView) {
        // Removing the previous network view first keeps at most one of them attached.
        clearThirdPartyIconView();
        this.thirdPartyIconView = thirdPartyIconView;
        addView(thirdPartyIconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void clearThirdPartyIconView() {
        if (thirdPartyIconView != null) {
            removeView(thirdPartyIconView);
            thirdPartyIconView = null;
        }
    }

    // Shows the asset's drawable, else the image loaded from its URL off the main thread, unless another asset is set by then
    static void showImage(final ImageView imageView, final ImageAsset imageAsset) {
        // The tag is set before any early return, so even a null or ready asset overrides a fetch
        // still running for an earlier asset.
        imageView.setTag(imageAsset);
        imageView.setImageDrawable(imageAsset != null ? imageAsset.getDrawable() : null);
        // Nothing to fetch when there is no asset, the drawable is already present, or there is no
        // URL.
        if (imageAsset == null || imageAsset.getDrawable() != null || imageAsset.getUrl() == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream whether decoding succeeds or throws.
                try (InputStream in = new URL(imageAsset.getUrl()).openStream()) {
                    final Drawable drawable = Drawable.createFromStream(in, imageAsset.getUrl());
                    // Views may only be changed on the main thread, so the decoded drawable is
                    // handed to its looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Identity check against the tag: if setImageAsset ran again in the
                            // meantime, the tag holds the newer asset and this late image is
                            // discarded.
                            if (imageView.getTag() == imageAsset) {
                                imageView.setImageDrawable(drawable);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure, such as a bad URL or a read error, is only logged, and the view
                    // keeps the null drawable it was given above.
                    AdClientLog.d("AdClientSDK", "Image not loaded: " + imageAsset.getUrl(), e);
                }
            }
        }).start();
    }
}
