/*
 * Copies a native ad's text, icon, privacy icon and main image into the bound views of the app's
 * layout. A view is filled only when it is of the fitting class. insertAdNetworkAdView instead
 * moves the layout's content into a network's own ad view.
 */
package com.nordenor.android.sdk.nativeads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder.ViewType;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;

// Binds a native ad's assets into the app's ad layout
public class AdClientNativeAdRenderer extends AdClientBaseRenderer {

    /**
     * This array and TEXT_ASSETS are parallel by index: TITLE_VIEW gets TITLE_TEXT, and so on
     * through CALL_TO_ACTION_VIEW. Reordering one requires reordering the other.
     */
    private static final ViewType[] TEXT_VIEWS = {ViewType.TITLE_VIEW, ViewType.SUBTITLE_VIEW,
            ViewType.DESCRIPTION_VIEW, ViewType.RATING_VIEW, ViewType.CALL_TO_ACTION_VIEW};
    private static final AssetType[] TEXT_ASSETS = {AssetType.TITLE_TEXT, AssetType.SUBTITLE_TEXT,
            AssetType.DESCRIPTION_TEXT, AssetType.RATING, AssetType.CALL_TO_ACTION_TEXT};

    public AdClientNativeAdRenderer(AdClientNativeAdBinder binder) {
        super(binder);
    }

    // Puts the network's own ad view around the container's content
    public static void insertAdNetworkAdView(View container, ViewGroup adNetworkView, boolean matchParent) {
        // The container must be a ViewGroup, or the cast throws ClassCastException.
        ViewGroup containerGroup = (ViewGroup) container;
        // The loop always takes index 0 because each removal shifts the rest down, so children A,
        // B, C arrive in adNetworkView as A, B, C. Each child is removed before it is added, since
        // Android refuses a view that still has a parent.
        while (containerGroup.getChildCount() > 0) {
            View child = containerGroup.getChildAt(0);
            containerGroup.removeViewAt(0);
            adNetworkView.addView(child);
        }
        // The same size applies to width and height; afterwards the container's only child is
        // adNetworkView.
        int size = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        containerGroup.addView(adNetworkView, new ViewGroup.LayoutParams(size, size));
    }

    /**
     * A bound text view gets its asset, or empty text when the asset is missing; bound views that
     * are not TextViews are skipped.
     */
    void renderAssets(View container, AdClientNativeAd nativeAd, boolean withPrivacyIcon, boolean withMainImage) {
        for (int i = 0; i < TEXT_VIEWS.length; i++) {
            View view = getViewByType(container, TEXT_VIEWS[i]);
            if (view instanceof TextView) {
                ((TextView) view).setText(nativeAd.getTextAsset(TEXT_ASSETS[i]));
            }
        }
        // The icon is always set, the privacy icon only when withPrivacyIcon is true; either is
        // set only on an AdClientIconView.
        setIcon(getViewByType(container, ViewType.ICON_VIEW), nativeAd, AssetType.ICON_IMAGE);
        if (withPrivacyIcon) {
            setIcon(getViewByType(container, ViewType.PRIVACY_ICON_VIEW), nativeAd, AssetType.PRIVACY_ICON_IMAGE);
        }
        View mediaView = getViewByType(container, ViewType.MEDIA_VIEW);
        // The main image is set only when withMainImage is true and the bound media view is an
        // AdClientMediaView.
        if (withMainImage && mediaView instanceof AdClientMediaView) {
            ((AdClientMediaView) mediaView).setMainImage(nativeAd.getImageAsset(AssetType.MAIN_IMAGE));
        }
    }

    private void setIcon(View view, AdClientNativeAd nativeAd, AssetType type) {
        if (view instanceof AdClientIconView) {
            ((AdClientIconView) view).setImageAsset(nativeAd.getImageAsset(type));
        }
    }
}
