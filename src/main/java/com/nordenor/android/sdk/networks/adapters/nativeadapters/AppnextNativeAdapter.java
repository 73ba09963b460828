/*
 * Adapts the Appnext native ad SDK to the AbstractNativeAdAdapter contract. load initializes the
 * SDK, creates a NativeAd with a listener and sends a request. On success the listener copies the
 * ad's fields into the base adapter's assets and then reports the load; clicks and impressions are
 * forwarded in the same way. renderView inserts an SDK NativeAdView into the container, clears the
 * binder's own icon, privacy and media views, and sizes the SDK's privacy icon to match the
 * binder's wrapper. registerView then hands that same NativeAdView to the SDK, so it relies on
 * renderView having run first.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.nordenor.android.sdk.managers.ConnectionChecker;
import com.nordenor.android.sdk.networks.adapters.SdkInitializer;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.asset.VideoAsset;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.util.AdClientLog;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.appnext.nativeads.PrivacyIcon;

import java.util.ArrayList;
import java.util.List;

public class AppnextNativeAdapter extends AbstractNativeAdAdapter {

    private String placementId;
    /**
     * Created in load and released in destroy; registerView does nothing while this is null.
     */
    private NativeAd nativeAd;
    /**
     * Set by renderView and passed to the SDK in registerView; destroy clears it.
     */
    private NativeAdView nativeAdView;

    public AppnextNativeAdapter(@NonNull Context context, @NonNull AdClientNativeAd adClientNativeAd, String placementId) throws Exception {
        super(AdNetworkType.APPNEXT, context, adClientNativeAd);
        this.placementId = placementId;
    }

    @Override
    protected void load() throws Exception {
        // The SDK is initialized before the NativeAd below is constructed.
        SdkInitializer.initSDK(getContext());
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                AdClientLog.d("AdClientSDK", "[APPNEXT] [NATIVE]: onAdLoaded");
                // Only URLs are read from the ad, so width and height are passed as 0 for both
                // image assets.
                addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(nativeAd.getIconURL(), 0, 0));
                addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(nativeAd.getWideImageURL(), 0, 0));
                addTextAsset(AssetType.TITLE_TEXT, nativeAd.getAdTitle());
                // The ad's categories string is used as the subtitle text.
                addTextAsset(AssetType.SUBTITLE_TEXT, nativeAd.getCategories());
                addTextAsset(AssetType.DESCRIPTION_TEXT, nativeAd.getAdDescription());
                addTextAsset(AssetType.RATING, nativeAd.getStoreRating());
                addTextAsset(AssetType.CALL_TO_ACTION_TEXT, nativeAd.getCTAText());
                // A video asset is added only for a non-blank URL, so a null, empty or "   " URL
                // adds no video.
                if (nativeAd.getVideoUrl() != null && !nativeAd.getVideoUrl().trim().isEmpty()) {
                    addVideoAsset(new VideoAsset(nativeAd.getVideoUrl(), 0, 0));
                }
                // onLoaded is called only after every asset has been added, so the listener sees
                // the full set.
                abstractNativeAdListener.onLoaded(getNativeAd(), true);
            }

            @Override
            public void onError(NativeAd nativeAd, AppnextError appnextError) {
                AdClientLog.d("AdClientSDK", "[APPNEXT] [NATIVE]: onError :  " + appnextError + ", ErrorMessage: " + appnextError.getErrorMessage());
                abstractNativeAdListener.onFailed(getNativeAd());
            }

            @Override
            public void onAdClicked(NativeAd ad) {
                AdClientLog.d("AdClientSDK", "[APPNEXT] [NATIVE]: onAdClicked");
                abstractNativeAdListener.onClicked(getNativeAd());
            }

            @Override
            public void adImpression(NativeAd ad) {
                AdClientLog.d("AdClientSDK", "[APPNEXT] [NATIVE]: adImpression");
                // An SDK impression sets both flags, so the base adapter counts the network's own
                // impression and minimal display time. This pairs with
                // waitForShowedMinimalTimeFromSupportNetwork returning true.
                setShowedMinimalTimeFromSupportNetwork(true);
                setImpressionsSentBySupportNetwork(true);
                abstractNativeAdListener.onImpression(getNativeAd());
            }
        };
        nativeAd = new NativeAd(getContext(), placementId);
        nativeAd.setPrivacyPolicyColor(1);
        nativeAd.setPrivacyPolicyPosition(1);
        // The listener is attached before loadAd so that no callback is missed.
        nativeAd.setAdListener(listener);
        NativeAdRequest request = new NativeAdRequest();
        // Category targeting is applied only when the connection checker allows targeting and a
        // param parser exists. getCategory can still return null, and that null is passed to
        // setCategories.
        if (ConnectionChecker.isTargetingAllowed(getContext()) && getNativeAd() != null && getNativeAd().getParamParser() != null) {
            request.setCategories(getCategory(getNativeAd().getParamParser().getTargetingParams()));
        }
        // The request accepts every caching policy and every creative type, and asks for long,
        // high-quality video.
        request.setCachingPolicy(NativeAdRequest.CachingPolicy.ALL);
        request.setCreativeType(NativeAdRequest.CreativeType.ALL);
        request.setVideoLength(NativeAdRequest.VideoLength.LONG);
        request.setVideoQuality(NativeAdRequest.VideoQuality.HIGH);
        nativeAd.loadAd(request);
    }

    /**
     * Copies the categories into a list and returns the first element in the collection's
     * iteration order. It returns null when the params are null, the categories are null, or the
     * categories are empty.
     */
    private String getCategory(TargetingParams targetingParams) {
        if (targetingParams != null && targetingParams.getCategories() != null && targetingParams.getCategories().size() > 0) {
            ArrayList<String> categories = new ArrayList<>(targetingParams.getCategories());
            return categories.get(0);
        } else {
            return null;
        }
    }

    @Override
    protected void pause() {
        // not implemented for this SN
    }

    @Override
    protected void resume() {
        // not implemented for this SN
    }

    @Override
    protected synchronized void renderView(@NonNull View containerView) throws Exception {
        // Each render builds a fresh SDK view and inserts it into the container.
        nativeAdView = new NativeAdView(containerView.getContext());
        AdClientNativeAdRenderer.insertAdNetworkAdView(containerView, nativeAdView, true);
        // The binder's icon, privacy icon and media views are emptied of earlier content before
        // the SDK view is used.
        View adView = getNativeAd().getRenderer().getViewByType(containerView, AdClientNativeAdBinder.ViewType.ICON_VIEW);
        if (adView instanceof AdClientIconView) {
            ((AdClientIconView) adView).clear();
        }
        View privacyIconWrapper = getNativeAd().getRenderer().getViewByType(containerView, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
        if (privacyIconWrapper instanceof AdClientIconView) {
            ((AdClientIconView) privacyIconWrapper).clear();
        }
        adView = getNativeAd().getRenderer().getViewByType(containerView, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
        if (adView instanceof AdClientMediaView) {
            AdClientMediaView adClientMediaView = (AdClientMediaView) adView;
            if (adClientMediaView.hasMedia()) {
                adClientMediaView.clearMedia();
            }
        }

        // The SDK's privacy icon is made transparent. When both it and the binder's wrapper have
        // layout params, it takes the wrapper's width, height and padding.
        PrivacyIcon privacyIcon = findPrivacyIconView(nativeAdView);
        if (privacyIcon != null) {
            privacyIcon.setBackgroundColor(Color.TRANSPARENT);
            if (privacyIconWrapper != null) {
                ViewGroup.LayoutParams params = privacyIconWrapper.getLayoutParams();
                if (params != null && privacyIcon.getLayoutParams() != null) {
                    privacyIcon.getLayoutParams().width = params.width;
                    privacyIcon.getLayoutParams().height = params.height;
                    privacyIcon.setPadding(privacyIconWrapper.getPaddingLeft(), privacyIconWrapper.getPaddingTop(), privacyIconWrapper.getPaddingRight(), privacyIconWrapper.getPaddingBottom());
                }
            }
        }
        // This flag is set to true even when no PrivacyIcon was found in the SDK view.
        setSupportNetworkHasPrivacyIcon(true);
    }

    @Override
    protected void registerView(@NonNull View containerView) {
        if (nativeAd != null) {
            if (getNativeAd() != null && getNativeAd().getRenderer() != null) {
                List<View> clickableViews = getNativeAd().getRenderer().getClickableViews(containerView);
                // Click registration is skipped for a null or empty list, but the ad view is still
                // set below.
                if (clickableViews != null && clickableViews.size() > 0) {
                    nativeAd.registerClickableViews(clickableViews);
                }
            }
            nativeAd.setNativeAdView(nativeAdView);
        }
    }

    @Override
    protected void unregisterViews() {
        // not implemented for this SN
    }

    /**
     * Searches the view tree depth first and returns the first PrivacyIcon found, or null if there
     * is none. Any ViewGroup child is searched as a container rather than tested as a PrivacyIcon
     * itself.
     */
    private PrivacyIcon findPrivacyIconView(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View view = root.getChildAt(i);
            if (view instanceof ViewGroup) {
                PrivacyIcon privacyIcon = findPrivacyIconView((ViewGroup)view);
                if (privacyIcon != null) return privacyIcon;
            } else if (view instanceof PrivacyIcon) {
                return (PrivacyIcon)view;
            }
        }
        return null;
    }

    @Override
    public void destroy() {
        // The view reference is dropped before the SDK ad is destroyed and nulled, so registerView
        // is a no-op afterwards.
        nativeAdView = null;
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    protected boolean loadInUiThread() {
        // Asks for load to run on the UI thread.
        return true;
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        // The base adapter waits for the network's minimal-display signal, which adImpression
        // provides.
        return true;
    }

    @Override
    public boolean isHasOwnMediaViewLogic() {
        // Declares no media-view handling of its own.
        return false;
    }
}
