/*
 * Adapts the MobFox native SDK. load() builds a Native request with the GDPR parameters and the
 * shared listener. onNativeReady stores the response, maps its images and texts to assets by
 * position, fires its trackers and reports the load. registerView adds a click handler that calls
 * the click trackers, opens the ad link and reports the click. renderView only refreshes the asset
 * views, and impressions go straight to the listener without any network call.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.nordenor.android.sdk.util.AdClientLog;
import com.epomapps.android.consent.ConsentInformationManager;
import com.epomapps.android.consent.model.ConsentStatus;
import com.epomapps.android.consent.model.LocationStatus;
import com.mobfox.sdk.customevents.CustomEventNative;
import com.mobfox.sdk.nativeads.Native;
import com.mobfox.sdk.nativeads.NativeAd;
import com.mobfox.sdk.nativeads.NativeListener;
import com.mobfox.sdk.nativeads.Tracker;
import com.mobfox.sdk.networking.MobFoxRequest;
import com.mobfox.sdk.networking.RequestParams;

import java.util.List;

public class MobFoxNativeAdapter extends AbstractNativeAdAdapter {

    /**
     * The inventory hash given to each load() call.
     */
    private String inventoryHash;

    public MobFoxNativeAdapter(Context context, final AdClientNativeAd adClientNativeAd, String inventoryHash) throws Exception {
        super(AdNetworkType.MOB_FOX_2, context, adClientNativeAd);
        this.inventoryHash = inventoryHash;
    }

    @Override
    protected boolean loadInUiThread() {
        // Returns false, unlike the MoPub adapter.
        return false;
    }

    @Override
    protected void load() throws Exception {
        final Native mobFoxNetworkNative = new Native(getContext());
        mobFoxNetworkNative.setParams(getParams());
        // The listener is a field set at construction, so it already exists when load() runs.
        mobFoxNetworkNative.setListener(listener);
        mobFoxNetworkNative.load(inventoryHash);
    }

    /**
     * Set together in onNativeReady; the click handler checks only customEventNative to tell
     * whether an ad has loaded.
     */
    private CustomEventNative customEventNative;
    private NativeAd nativeAd;

    private NativeListener listener = new NativeListener() {
        @Override
        public void onNativeReady(Native aNative, CustomEventNative customEventNative, NativeAd nativeAd) {
            AdClientLog.d("AdClientSDK", "[MobFox]: onNativeReady");
            MobFoxNativeAdapter.this.customEventNative = customEventNative;
            MobFoxNativeAdapter.this.nativeAd = nativeAd;
            // Assets are taken by position: image 0 becomes the icon and image 1 the main image;
            // text 0 is the title, text 1 the description and text 2 the call to action. A
            // response with two texts therefore gets no call-to-action asset.
            if (nativeAd.getImages().size() > 0) {
                addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(nativeAd.getImages().get(0).getUrl(),
                        nativeAd.getImages().get(0).getW(), nativeAd.getImages().get(0).getH()));
            }
            if (nativeAd.getImages().size() > 1) {
                addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(nativeAd.getImages().get(1).getUrl(),
                        nativeAd.getImages().get(1).getW(), nativeAd.getImages().get(1).getH()));
            }
            if (nativeAd.getTexts().size() > 0) {
                addTextAsset(AssetType.TITLE_TEXT, nativeAd.getTexts().get(0).getText());
            }
            if (nativeAd.getTexts().size() > 1) {
                addTextAsset(AssetType.DESCRIPTION_TEXT, nativeAd.getTexts().get(1).getText());
            }
            if (nativeAd.getTexts().size() > 2) {
                addTextAsset(AssetType.CALL_TO_ACTION_TEXT, nativeAd.getTexts().get(2).getText());
            }
            // The response's trackers are fired as soon as it loads, before any view is shown.
            nativeAd.fireTrackers(getContext());
            abstractNativeAdListener.onLoaded(getNativeAd(), true);
        }

        @Override
        public void onNativeError(Exception e) {
            AdClientLog.e("AdClientSDK", "[MobFox]: onNativeError", e);
            // The failure reason is the exception's message, which may be null.
            abstractNativeAdListener.onFailedToLoad(getNativeAd(), e.getMessage());
        }

        @Override
        public void onNativeClick(NativeAd nativeAd) {
            // Only logged; clicks are reported by the handler added in registerView.
            AdClientLog.d("AdClientSDK", "[MobFox]: onNativeClick");
        }

        @Override
        public void onNativeOpened(Native aNative) {
            AdClientLog.d("AdClientSDK", "[MobFox]: onNativeOpened");
        }
    };

    private RequestParams getParams() {
        RequestParams params = new RequestParams();
        // "gdpr" is "1" only when the location status is IN_EEA; every other status gives "0".
        params.setParam("gdpr", ConsentInformationManager.getInstance(getContext()).getLocationStatus() == LocationStatus.IN_EEA ? "1" : "0");
        // "gdpr_consent" is "1" only for PERSONALIZED consent; every other status, including an
        // unknown one, gives "0".
        params.setParam("gdpr_consent", ConsentInformationManager.getInstance(getContext()).getConsentStatus() != ConsentStatus.PERSONALIZED ? "0" : "1");
        return params;
    }

    @Override
    protected void pause() {

    }

    @Override
    protected void resume() {

    }

    @Override
    protected void registerView(@NonNull final View view) {
        getNativeAd().getRenderer().setOnClickListener(view, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Clicks are ignored until an ad has loaded.
                if (customEventNative != null) {
                    List<Tracker> trackerList = nativeAd.getClickTrackerList();
                    if (trackerList != null) {
                        for (Tracker tracker : trackerList) {
                            // Each click tracker URL gets a GET request with a null argument.
                            new MobFoxRequest(tracker.getUrl()).get(null);
                        }
                    }
                    Uri uri = Uri.parse(nativeAd.getLink());
                    Intent mobfoxIntent = new Intent(Intent.ACTION_VIEW, uri);
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start when the adapter's context is
                    // not an Activity.
                    mobfoxIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(mobfoxIntent);
                    
                    abstractNativeAdListener.onClicked(getNativeAd());
                }
            }
        });
    }

    @Override
    protected void unregisterViews() {

    }

    @Override
    protected synchronized void renderView(@NonNull View view) throws Exception {
        final View icon = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.ICON_VIEW);
        if (icon instanceof AdClientIconView) {
            ((AdClientIconView) icon).refresh();
        }

        final View privacyIconView = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
        if (privacyIconView instanceof AdClientIconView) {
            ((AdClientIconView) privacyIconView).refresh();
        }

        final View mainImage = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
        if (mainImage instanceof AdClientMediaView) {
            AdClientMediaView adClientMediaView = (AdClientMediaView) mainImage;
            if (adClientMediaView.needsRefresh()) {
                adClientMediaView.refresh();
            }
        }

        // This network never supplies its own privacy icon.
        setSupportNetworkHasPrivacyIcon(false);
    }

    @Override
    public synchronized void sendImpressionsFromSupportNetwork(@NonNull View view) {
        // The impression is counted and reported as soon as it is asked for, with no check for an
        // earlier one.
        setImpressionsSentBySupportNetwork(true);
        abstractNativeAdListener.onImpression(getNativeAd());
    }

    @Override
    public void destroy() {}

    @Override
    public boolean isHasOwnMediaViewLogic() {
        return false;
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }
}
