/*
 * Connects Flurry native ads to the SDK's native ad flow. load sets up the shared Flurry session,
 * then fetches an ad whose test mode follows the SDK's test mode. The fetch listener copies the
 * named Flurry assets into SDK text and image assets and forwards click, impression and error
 * events. The SDK draws those assets itself, so renderView strips any network views from the
 * wrapper slots and registerView only attaches the whole ad view for tracking. resume restarts the
 * Flurry session when one was started, and destroy releases the ad and ends any active session.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.nordenor.android.sdk.networks.adapters.FlurrySession;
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
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;
import com.flurry.android.ads.FlurryAdTargeting;

public class FlurryNativeAdapter extends AbstractNativeAdAdapter {

    /**
     * Passed only to FlurrySession.init when loading.
     */
    private String apiKey;
    /**
     * Used both for session setup and as the ad space of the fetched ad.
     */
    private String adSpaceName;
    /**
     * The fetched ad; null before load and after destroy, which registerView and unregisterViews
     * check for.
     */
    private FlurryAdNative flurryAdNative;

    public FlurryNativeAdapter(Context context, AdClientNativeAd adClientNativeAd, String apiKey, String adSpaceName) throws Exception {
        super(AdNetworkType.FLURRY, context, adClientNativeAd);
        this.apiKey = apiKey;
        this.adSpaceName = adSpaceName;
    }

    @Override
    protected void pause() {

    }

    @Override
    public void resume() {
        AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: resume ");

        // Restarts the session only after FlurrySession reports one was started, so resume before
        // any load does nothing.
        if (FlurrySession.sessionStarted.get()) {
            FlurryAgent.onStartSession(getContext());
        }
    }

    @Override
    protected void load() throws Exception {
        // Session setup runs on every load, before the ad is created.
        FlurrySession.init(getContext(), null, null, apiKey, adSpaceName);

        FlurryAdNativeListener listener = new FlurryAdNativeListener() {

            @Override
            public void onFetched(FlurryAdNative ad) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onFetched");
                fillNativeAd(ad);
                abstractNativeAdListener.onLoaded(getNativeAd(), true);
            }

            @Override
            public void onShowFullscreen(FlurryAdNative flurryAdNative) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onShowFullscreen");
            }

            @Override
            public void onCloseFullscreen(FlurryAdNative flurryAdNative) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onCloseFullscreen");
            }

            @Override
            public void onAppExit(FlurryAdNative flurryAdNative) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onAppExit");
            }

            @Override
            public void onClicked(FlurryAdNative ad) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onClicked");
                abstractNativeAdListener.onClicked(getNativeAd());
            }

            @Override
            public void onImpressionLogged(FlurryAdNative ad) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onImpressionLogged");
                // The network's impression callback sets both flags before forwarding the event,
                // so the base class treats the impression as reported by the network.
                setShowedMinimalTimeFromSupportNetwork(true);
                setImpressionsSentBySupportNetwork(true);
                abstractNativeAdListener.onImpression(getNativeAd());
            }

            @Override
            public void onExpanded(FlurryAdNative ad) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onExpanded");
            }

            @Override
            public void onCollapsed(FlurryAdNative ad) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onCollapsed");
            }

            @Override
            public void onError(FlurryAdNative ad, FlurryAdErrorType adErrorType, int errorCode) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onError");
                // The failure text carries both the error type and the numeric code, since the
                // network gives no message string.
                abstractNativeAdListener.onFailedToLoad(getNativeAd(), "[FLURRY] [NATIVE]: Error type: " + adErrorType + " Code: " + errorCode);
            }

        };

        // Uses the adapter's context as given, unlike the application context used elsewhere.
        flurryAdNative = new FlurryAdNative(getContext(), adSpaceName);
        FlurryAdTargeting adTargeting = new FlurryAdTargeting();
        adTargeting.setEnableTestAds(AbstractAdClientView.isTestMode());
        flurryAdNative.setTargeting(adTargeting);
        flurryAdNative.setListener(listener);
        flurryAdNative.fetchAd();
    }

    @Override
    protected void registerView(@NonNull View nativeAdView) {
        if (flurryAdNative != null) {
            // The whole ad view is the tracking view; no separate list of clickable views is
            // passed.
            flurryAdNative.setTrackingView(nativeAdView);
        }
    }

    @Override
    protected void unregisterViews() {
        if (flurryAdNative != null) {
            flurryAdNative.removeTrackingView();
        }
    }

    @Override
    protected void renderView(@NonNull View nativeAdView) throws Exception {
        // Clears any third-party icon and privacy views held by the reused wrapper slots, because
        // this network supplies images as assets, not views.
        View iconView = getNativeAd().getRenderer().getViewByType(nativeAdView, AdClientNativeAdBinder.ViewType.ICON_VIEW);
        if (iconView != null && iconView instanceof AdClientIconView) {
            AdClientIconView adClientIconView = (AdClientIconView) iconView;
            adClientIconView.clearThirdPartyIconView();
        }

        View privacyIconView = getNativeAd().getRenderer().getViewByType(nativeAdView, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
        if (privacyIconView != null && privacyIconView instanceof AdClientIconView) {
            AdClientIconView adClientPrivacyIconView = (AdClientIconView) privacyIconView;
            adClientPrivacyIconView.clearThirdPartyIconView();
        }

        View mediaView = getNativeAd().getRenderer().getViewByType(nativeAdView, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
        if (mediaView != null && mediaView instanceof AdClientMediaView) {
            AdClientMediaView adClientMediaView = (AdClientMediaView) mediaView;
            // Removes any hosted media view so that the SDK draws the main image itself.
            if (adClientMediaView.hasThirdPartyMediaView()) {
                adClientMediaView.removeThirdPartyMediaView();
            }
        }

        // Marks the privacy icon as supplied by the network; fillNativeAd provides the branding
        // logo as the PRIVACY_ICON_IMAGE asset.
        setSupportNetworkHasPrivacyIcon(true);
    }

    @Override
    public void destroy() {
        AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: destroyController ");
        if (flurryAdNative != null) {
            flurryAdNative.destroy();
            flurryAdNative = null;
        }

        // Ends any active Flurry session, whether or not this adapter began it.
        if (FlurryAgent.isSessionActive()) {
            FlurryAgent.onEndSession(getContext());
        }
    }

    private void fillNativeAd(FlurryAdNative ad) {
        // Missing assets give null values, which are passed on unchanged.
        addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(getAssetValue(ad, "secImage"), 0, 0));
        addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(getAssetValue(ad, "secHqImage"), 0, 0));
        addTextAsset(AssetType.TITLE_TEXT, getAssetValue(ad, "headline"));
        addTextAsset(AssetType.DESCRIPTION_TEXT, getAssetValue(ad, "summary"));
        // A rating is added only when it parses and is above zero. For example, "4/5" gives 5.0 ×
        // 0.8 = 4.0, added as "4.0", while "0/5" is skipped.
        if (ad.getAsset("appRating") != null) {
            Double val = getStarRatingValue(ad.getAsset("appRating").getValue());
            if (val != null && val > 0) {
                addTextAsset(AssetType.RATING, val.toString());
            }
        }
        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, getAssetValue(ad, "callToAction"));
        addImageAsset(AssetType.PRIVACY_ICON_IMAGE, new ImageAsset(getAssetValue(ad, "secHqBrandingLogo"), 0, 0));
    }

    // The value of the named asset, or null when the ad has none
    @Nullable
    private String getAssetValue(FlurryAdNative ad, String name) {
        return ad.getAsset(name) != null ? ad.getAsset(name).getValue() : null;
    }

    // Converts a "value/max" rating into a five-star scale; null if it can't be parsed.
    private Double getStarRatingValue(@Nullable String value) {
        if (value != null) {
            // Only values with exactly one slash are converted; "1/2/3" or "4" give null.
            String[] chunks = value.split("/");
            if (chunks.length == 2) {
                try {
                    // Both parts must be integers, so "4.5/5" throws and gives null. For example,
                    // "3/4" gives 5.0 × 0.75 = 3.75.
                    return 5.0 * ((double) Integer.valueOf(chunks[0]) / Integer.valueOf(chunks[1]));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    protected boolean isHasOwnMediaViewLogic() {
        return false;
    }

    @Override
    protected boolean loadInUiThread() {
        return true;
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return true;
    }

}
