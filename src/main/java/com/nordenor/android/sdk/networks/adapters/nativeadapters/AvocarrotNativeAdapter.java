/*
 * Adapts the Avocarrot native assets SDK to the AbstractNativeAdAdapter contract. load first
 * pushes consent, custom targeting params and test mode to the SDK. It then loads an ad through
 * NativeAssetsAdPool with icon, image and ad choice prefetching. The callback stores the returned
 * assets, converts them into image and text assets, and reports the load; an opened ad is reported
 * as an impression, and clicks are forwarded. renderView and registerView both depend on
 * nativeAssetsAd and nativeAssets being non-null: after destroy, renderView throws and
 * registerView does nothing.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nordenor.android.sdk.Configuration;
import com.nordenor.android.sdk.networks.adapters.common.CustomParams;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.avocarrot.sdk.Avocarrot;
import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.NativeAssetsAd;
import com.avocarrot.sdk.nativeassets.NativeAssetsAdPool;
import com.avocarrot.sdk.nativeassets.NativeAssetsConfig;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;
import com.epomapps.android.consent.ConsentInformationManager;
import com.epomapps.android.consent.model.LocationStatus;

import java.util.List;

public class AvocarrotNativeAdapter extends AbstractNativeAdAdapter {

    private String placementId;
    /**
     * This is the handle returned by the pool. It is used for view registration, unregistration
     * and destruction.
     */
    private NativeAssetsAd nativeAssetsAd;
    /**
     * Held in a field so that destroy can clear it together with the ad's own callback.
     */
    private NativeAssetsAdCallback nativeAssetsAdCallback;
    /**
     * Assets from the last successful load. This is null until onAdLoaded runs and again after
     * destroy.
     */
    private NativeAssets nativeAssets;

    public AvocarrotNativeAdapter(Context context, AdClientNativeAd adClientNativeAd, String placementId) throws Exception {
        super(AdNetworkType.AVOCARROT, context, adClientNativeAd);
        this.placementId = placementId;
    }

    @Override
    protected void load() throws Exception {
        // Consent, targeting and test mode are set before the pool load, so they apply to this
        // request.
        setSDKParams();

        NativeAssetsConfig.Builder configBuilder = new NativeAssetsConfig.Builder()
                .prefetchIcon(true)
                .prefetchImage(true)
                .prefetchAdChoiceIcon(true);

        nativeAssetsAdCallback = new NativeAssetsAdCallback() {
            @Override
            public void onAdLoaded(@NonNull NativeAssetsAd ad, @NonNull NativeAssets assets) {
                AdClientLog.d("AdClientSDK", "[AVOCARROT] [NATIVE]: onAdLoaded");
                // Assets are stored before filling and notifying, because renderView and
                // registerView require them to be non-null.
                nativeAssets = assets;
                fillNativeAd(nativeAssets);
                abstractNativeAdListener.onLoaded(getNativeAd(), true);
            }

            @Override
            public void onAdFailed(@NonNull NativeAssetsAd ad, @NonNull ResponseStatus responseStatus) {
                AdClientLog.d("AdClientSDK", "[AVOCARROT] [NATIVE]: onAdFailed: " + (responseStatus != null ? responseStatus.toString() : null));
                // The failure reason is the ResponseStatus string, or null when there is no
                // status.
                abstractNativeAdListener.onFailedToLoad(getNativeAd(), responseStatus != null ? responseStatus.toString() : null);
            }

            @Override
            public void onAdOpened(@NonNull NativeAssetsAd ad) {
                AdClientLog.d("AdClientSDK", "[AVOCARROT] [NATIVE]: onAdOpened");
                // onAdOpened is treated as the impression: it sets both support-network flags
                // before forwarding.
                setShowedMinimalTimeFromSupportNetwork(true);
                setImpressionsSentBySupportNetwork(true);
                abstractNativeAdListener.onImpression(getNativeAd());
            }

            @Override
            public void onAdClicked(@NonNull NativeAssetsAd ad) {
                AdClientLog.d("AdClientSDK", "[AVOCARROT] [NATIVE]: onAdClicked");
                abstractNativeAdListener.onClicked(getNativeAd());
            }
        };
        // The pool call returns the ad handle, which is kept for later registration and cleanup.
        nativeAssetsAd = NativeAssetsAdPool.load(getContext(), placementId, configBuilder, nativeAssetsAdCallback);
    }

    private void setSDKParams() throws Exception {
        setConsentStatus();
        // Targeting params from the ad's param parser are passed to CustomParams.
        CustomParams.setUpCustomParams(getContext(), getNativeAd().getParamParser().getTargetingParams());
        setTestMode();
    }

    private void setTestMode() {
        // Test mode is only ever switched on here. Debug mode follows Configuration.isDebug only
        // while test mode is on.
        if (AbstractAdClientView.isTestMode()) {
            Avocarrot.setTestMode(AbstractAdClientView.isTestMode());
            Avocarrot.setDebugMode(Configuration.isDebug());
        }
    }

    private void setConsentStatus() {
        // Consent defaults to false. It becomes true for PERSONALIZED, or for UNKNOWN when the
        // location is NOT_IN_EEA; for example, UNKNOWN inside the EEA stays false. Any other
        // status leaves it false.
        boolean hasConsent = false;
        switch (ConsentInformationManager.getInstance(getContext()).getConsentStatus()) {
            case PERSONALIZED:
                hasConsent = true;
                break;
            case UNKNOWN:
                if (ConsentInformationManager.getInstance(getContext()).getLocationStatus() == LocationStatus.NOT_IN_EEA) {
                    hasConsent = true;
                }
                break;
        }
        Avocarrot.hasConsent(hasConsent);
    }

    /**
     * Each present image (icon, main image, ad choice icon) is copied with its URL, size and
     * drawable. The text assets are added even when their values are null. Rating is added only
     * when present, as the string form of its value.
     */
    private void fillNativeAd(NativeAssets assets) {
        if (assets.getIcon() != null) {
            ImageAsset imageAsset = new ImageAsset(assets.getIcon().getUrl(), assets.getIcon().getWidth(), assets.getIcon().getHeight());
            imageAsset.setDrawable(assets.getIcon().getDrawable());
            addImageAsset(AssetType.ICON_IMAGE, imageAsset);
        }
        if (assets.getImage() != null) {
            ImageAsset imageAsset = new ImageAsset(assets.getImage().getUrl(), assets.getImage().getWidth(), assets.getImage().getHeight());
            imageAsset.setDrawable(assets.getImage().getDrawable());
            addImageAsset(AssetType.MAIN_IMAGE, imageAsset);
        }
        if (assets.getAdChoice() != null) {
            // The ad choice icon is stored as the privacy icon image.
            ImageAsset imageAsset = new ImageAsset(assets.getAdChoice().getIcon().getUrl(), assets.getAdChoice().getIcon().getWidth(), assets.getAdChoice().getIcon().getHeight());
            imageAsset.setDrawable(assets.getAdChoice().getIcon().getDrawable());
            addImageAsset(AssetType.PRIVACY_ICON_IMAGE, imageAsset);
        }
        addTextAsset(AssetType.TITLE_TEXT, assets.getTitle());
        addTextAsset(AssetType.DESCRIPTION_TEXT, assets.getText());
        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, assets.getCallToAction());
        if (assets.getRating() != null) {
            addTextAsset(AssetType.RATING, String.valueOf(assets.getRating().getValue()));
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
        // Rendering fails when the ad was never loaded or has been destroyed.
        if (nativeAssetsAd == null || nativeAssets == null) {
            throw new Exception("[AVOCARROT] Network response destroyed");
        }
        // The binder's icon, privacy icon and media views are emptied of earlier content.
        View adView = getNativeAd().getRenderer().getViewByType(containerView, AdClientNativeAdBinder.ViewType.ICON_VIEW);
        if (adView != null) {
            if (adView instanceof AdClientIconView) {
                ((AdClientIconView) adView).clear();
            }
        }
        adView = getNativeAd().getRenderer().getViewByType(containerView, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
        if (adView != null) {
            if (adView instanceof AdClientIconView) {
                ((AdClientIconView) adView).clear();
            }
        }
        adView = getNativeAd().getRenderer().getViewByType(containerView, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
        if (adView != null) {
            if (adView instanceof AdClientMediaView) {
                AdClientMediaView adClientMediaView = (AdClientMediaView) adView;
                if (adClientMediaView.hasMedia()) {
                    adClientMediaView.clearMedia();
                }
            }
        }

    }

    @Override
    protected void registerView(@NonNull View containerView) {
        // Registration is skipped entirely unless both the ad and its assets are present.
        if (nativeAssetsAd != null && nativeAssets != null) {
            View adChoiceView = getNativeAd().getRenderer().getViewByType(containerView, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
            if (adChoiceView != null) {
                // The privacy flag is set only when the binder has a privacy view. It is true only
                // if the response included an ad choice.
                setSupportNetworkHasPrivacyIcon(nativeAssets.getAdChoice() != null);
                nativeAssetsAd.registerAdChoiceViewForClick(adChoiceView);
            }

            List<View> clickableViews = getNativeAd().getRenderer().getClickableViews(containerView);
            // Click registration is skipped for a null or empty list of clickable views.
            if (clickableViews != null && !clickableViews.isEmpty()) {
                nativeAssetsAd.registerViewsForClick(getNativeAd().getRenderer().getClickableViews(containerView));
            }

            // Impression tracking covers the whole container, and its result arrives through
            // onAdOpened.
            nativeAssetsAd.registerViewForImpression(containerView);
        }
    }

    @Override
    protected void unregisterViews() {
        if (nativeAssetsAd != null) {
            // Undoes the click and impression registrations made in registerView.
            nativeAssetsAd.unregisterViews();
        }
    }

    @Override
    public void destroy() {
        // The callback is detached from the ad before the ad is destroyed, so later SDK events do
        // not reach this adapter.
        nativeAssetsAdCallback = null;
        if (nativeAssetsAd != null) {
            nativeAssetsAd.setCallback(null);
            nativeAssetsAd.destroy();
            nativeAssetsAd = null;
        }
        // Clearing the assets makes any later renderView throw and any later registerView do
        // nothing.
        nativeAssets = null;
    }

    @Override
    protected boolean loadInUiThread() {
        // Asks for load to run on the UI thread.
        return true;
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        // The base adapter waits for the network's minimal-display signal, which onAdOpened
        // provides.
        return true;
    }

    @Override
    public boolean isHasOwnMediaViewLogic() {
        // Declares no media-view handling of its own.
        return false;
    }
}
