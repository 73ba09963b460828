/*
 * Adapts a StartApp native ad to the SDK's native ad model. load runs off the UI thread and
 * requests a single ad; when it arrives, its first details entry is stored and its fields are
 * copied into image and text assets before the load is reported. Clicks go through a listener set
 * on the renderer, which sends the click to the network and then to the SDK listener. Impressions
 * are sent by sendImpressionsFromSupportNetwork. The stored details are shared by these methods:
 * destroy clears them, and the click and impression handlers then do nothing.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppNativeAdapter extends AbstractNativeAdAdapter {

    /**
     * Details of the loaded ad; null until fillNativeAd runs and again after destroy.
     */
    private NativeAdDetails nativeAdDetails;

    public StartAppNativeAdapter(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
        super(AdNetworkType.START_APP, context, nativeAd);
    }

    @Override
    protected boolean loadInUiThread() {
        // Returning false lets load run off the UI thread.
        return false;
    }

    @Override
    protected void load() throws Exception {

        StartAppNativeAd startAppNativeAd = new StartAppNativeAd(getContext());
        NativeAdPreferences nativeAdPreferences = new NativeAdPreferences();
        // Only one ad is requested, which is why the receive handler reads index 0.
        nativeAdPreferences.setAdsNumber(1);

        AdEventListener adListener = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // A null ad or one of another type is reported as a failure, the same as
                // onFailedToReceiveAd.
                if (ad != null && ad instanceof StartAppNativeAd) {

                    // the ad was filled
                    StartAppNativeAd startAppNativeAd = (StartAppNativeAd) ad;

                    NativeAdDetails nativeAdDetails = startAppNativeAd.getNativeAds().get(0);

                    fillNativeAd(nativeAdDetails);

                    abstractNativeAdListener.onLoaded(getNativeAd(), true);

                } else {
                    abstractNativeAdListener.onFailed(getNativeAd());
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                abstractNativeAdListener.onFailed(getNativeAd());
            }
        };

        startAppNativeAd.loadAd(nativeAdPreferences, adListener);

    }

    private void fillNativeAd(NativeAdDetails nativeAdDetails) {
        // The field is set first so the click and impression handlers can use these details.
        this.nativeAdDetails = nativeAdDetails;

        // The icon comes from the primary image URL and the main image from the secondary one,
        // both sized 0 by 0.
        addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(nativeAdDetails.getImageUrl(), 0, 0));
        addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(nativeAdDetails.getSecondaryImageUrl(), 0, 0));

        addTextAsset(AssetType.TITLE_TEXT, nativeAdDetails.getTitle());
        // The category is shown as the subtitle.
        addTextAsset(AssetType.SUBTITLE_TEXT, nativeAdDetails.getCategory());
        addTextAsset(AssetType.DESCRIPTION_TEXT, nativeAdDetails.getDescription());

        addTextAsset(AssetType.RATING, String.valueOf(nativeAdDetails.getRating()));
        // The call to action text is the enum constant name of the campaign action, not a
        // localized label.
        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, nativeAdDetails.getCampaignAction().name());

    }

    @Override
    protected void pause() {

    }

    @Override
    protected void resume() {

    }

    @Override
    protected synchronized void renderView(@NonNull View view) throws Exception {

        View iconView = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.ICON_VIEW);

        if (iconView != null && iconView instanceof AdClientIconView) {
            ((AdClientIconView) iconView).refresh();
        }

        View privacyIconView = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);

        if (privacyIconView != null && privacyIconView instanceof AdClientIconView) {
            ((AdClientIconView) privacyIconView).refresh();
        }

        View mediaView = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
        if (mediaView != null && mediaView instanceof AdClientMediaView) {
            AdClientMediaView adClientMediaView = (AdClientMediaView) mediaView;
            if (adClientMediaView.needsRefresh()) {
                adClientMediaView.refresh();
            }
        }

        // Cleared after every render, since this network supplies no privacy icon of its own.
        setSupportNetworkHasPrivacyIcon(false);
    }

    @Override
    protected void registerView(@NonNull final View view) {
        // The click goes to the network first and then to the SDK listener; after destroy both
        // steps are skipped.
        getNativeAd().getRenderer().setOnClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nativeAdDetails != null) {
                    nativeAdDetails.sendClick(view.getContext());
                    abstractNativeAdListener.onClicked(getNativeAd());
                }
            }
        });
    }

    /**
     * Nothing to undo, because the click listener was set on the renderer and no tracking is
     * started.
     */
    @Override
    protected void unregisterViews() {

    }

    @Override
    public synchronized void sendImpressionsFromSupportNetwork(@NonNull View view) {
        if (nativeAdDetails != null) {
            // The flag is set before the impression is sent, and only when details exist.
            setImpressionsSentBySupportNetwork(true);
            nativeAdDetails.sendImpression(view.getContext());
            abstractNativeAdListener.onImpression(getNativeAd());
        }
    }

    @Override
    public void destroy() {
        // Only the details are cleared; a load callback that is still pending can still set them
        // again.
        nativeAdDetails = null;
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }

    @Override
    public boolean isHasOwnMediaViewLogic() {
        return false;
    }
}
