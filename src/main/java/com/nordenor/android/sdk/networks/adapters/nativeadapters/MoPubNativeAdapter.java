/*
 * Wraps the MoPub native SDK as one network adapter. load() starts the SDK, builds a request with
 * targeting and the wanted assets, and on success copies the static ad's texts and image URLs into
 * the shared assets before calling onLoaded. renderView needs that loaded ad: it refreshes the
 * asset views, attaches MoPub's impression and click listener, sends clicks on the rendered view
 * to MoPub's non-public handleClick, and wires the privacy icon. sendImpressionsFromSupportNetwork
 * records impressions the same way through recordImpression. After destroy() clears the ad,
 * renderView throws and impression sending does nothing.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nordenor.android.sdk.managers.ConnectionChecker;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.networks.adapters.MoPubSdkInitializer;
import com.nordenor.android.sdk.networks.adapters.targeting.KeywordsHelper;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.util.AdClientLog;
import com.mopub.common.UrlAction;
import com.mopub.common.UrlHandler;
import com.mopub.common.util.Drawables;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeClickHandler;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.StaticNativeAd;

import java.lang.reflect.Method;
import java.util.EnumSet;

public class MoPubNativeAdapter extends AbstractNativeAdAdapter {

    /**
     * Kept so that destroy() can release the request object.
     */
    private MoPubNative moPubNative;
    /**
     * Set in onNativeLoad and read by renderView, both click paths and impression sending; it is
     * null before a load completes and after destroy().
     */
    private NativeAd mopubNativeAd;
    /**
     * True from the reflective recordImpression call until MoPub's onImpression callback clears
     * it, so repeated calls in that window are ignored.
     */
    private boolean isSendingImpression = false;
    private String adUnitId;
    /**
     * Held in a field after it is registered, and cleared in destroy().
     */
    private MoPubAdRenderer moPubAdRenderer;

    public MoPubNativeAdapter(@NonNull Context context, @NonNull AdClientNativeAd adClientNativeAd, String adUnitId) throws Exception {
        super(AdNetworkType.MO_PUB, context, adClientNativeAd);
        this.adUnitId = adUnitId;
    }

    @Override
    protected boolean loadInUiThread() {
        return true;
    }

    @Override
    protected void load() throws Exception {
        // If initialization has not completed by the time this call returns, the else branch fails
        // the load at once instead of waiting.
        MoPubSdkInitializer.initializeSdk(getContext(), adUnitId);
        if (MoPubSdkInitializer.isInitializationCompleted()) {
            MoPubNative.MoPubNativeNetworkListener mopubNativeNetworkListener = new MoPubNative.MoPubNativeNetworkListener() {
                @Override
                public void onNativeLoad(NativeAd nativeAd) {
                    AdClientLog.d("AdClientSDK", "[MO_PUB] [NATIVE] onNativeLoad");
                    mopubNativeAd = nativeAd;
                    // Only a StaticNativeAd base is unpacked into assets; the assets are filled
                    // before onLoaded so that listeners already see them.
                    if (mopubNativeAd.getBaseNativeAd() instanceof StaticNativeAd) {
                        StaticNativeAd staticNativeAd = (StaticNativeAd) mopubNativeAd.getBaseNativeAd();
                        if (staticNativeAd != null) {
                            fillStaticNativeAd(staticNativeAd);
                            abstractNativeAdListener.onLoaded(getNativeAd(), true);
                        } else {
                            abstractNativeAdListener.onFailedToLoad(getNativeAd(), "Error of loading MoPub native ad");
                        }
                    }
                }

                @Override
                public void onNativeFail(NativeErrorCode errorCode) {
                    AdClientLog.d("AdClientSDK", "[MO_PUB] [NATIVE] onNativeFail: " + (errorCode != null ? errorCode.toString() : ""));
                    // A null error code is reported as a null reason, while the log shows an empty
                    // string.
                    abstractNativeAdListener.onFailedToLoad(getNativeAd(), errorCode != null ? errorCode.toString() : null);
                }
            };
            moPubNative = new MoPubNative(getContext(), adUnitId, mopubNativeNetworkListener);
            // These are the fields that fillStaticNativeAd later reads from the response.
            EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                    RequestParameters.NativeAdAsset.TEXT,
                    RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                    RequestParameters.NativeAdAsset.MAIN_IMAGE,
                    RequestParameters.NativeAdAsset.ICON_IMAGE,
                    RequestParameters.NativeAdAsset.STAR_RATING);
            RequestParameters.Builder builder = new RequestParameters.Builder();
            // Location and keywords are added only when a connection is reported; otherwise the
            // request carries only the wanted assets.
            if (ConnectionChecker.isConnected(getContext())) {
                TargetingParams targetingParams = getNativeAd().getParamParser().getTargetingParams();
                if (targetingParams != null) {
                    if (targetingParams.getLocation() != null) {
                        builder.location(targetingParams.getLocation());
                    }
                    // Keywords are set whenever targeting parameters exist, even when no location
                    // is given.
                    builder.keywords(KeywordsHelper.getKeywords(targetingParams));
                }
            }
            builder.desiredAssets(desiredAssets);
            // Only supports() does anything here: it accepts static ads. View creation and
            // rendering stay empty because views are bound through the adapter's own renderer in
            // renderView.
            moPubAdRenderer = new MoPubAdRenderer() {
                @NonNull
                @Override
                public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
                    return null;
                }

                @Override
                public void renderAdView(@NonNull View view, @NonNull BaseNativeAd baseNativeAd) {

                }

                @Override
                public boolean supports(@NonNull BaseNativeAd baseNativeAd) {
                    return baseNativeAd != null && baseNativeAd instanceof StaticNativeAd;
                }
            };
            // Registered before makeRequest so the renderer is in place when the response arrives.
            moPubNative.registerAdRenderer(moPubAdRenderer);
            moPubNative.makeRequest(builder.build());
        } else {
            abstractNativeAdListener.onFailedToLoad(getNativeAd(), "[MoPub] Initialization not completed ");
        }
    }


    private void fillStaticNativeAd(StaticNativeAd staticNativeAd) {
        // Sizes are given as 0 because the static ad supplies only image URLs.
        addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(staticNativeAd.getIconImageUrl(), 0, 0));
        addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(staticNativeAd.getMainImageUrl(), 0, 0));
        addTextAsset(AssetType.TITLE_TEXT, staticNativeAd.getTitle());
        addTextAsset(AssetType.DESCRIPTION_TEXT, staticNativeAd.getText());
        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, staticNativeAd.getCallToAction());
        // The rating number becomes text, for example 4.5 becomes "4.5"; a missing rating gives a
        // null asset.
        addTextAsset(AssetType.RATING, staticNativeAd.getStarRating() != null ? String.valueOf(staticNativeAd.getStarRating()) : null);

        ImageAsset privacyIconImage = new ImageAsset(staticNativeAd.getPrivacyInformationIconImageUrl(), 0, 0);
        // The privacy icon gets both its URL and a drawable built from MoPub's bundled resource.
        privacyIconImage.setDrawable(Drawables.NATIVE_PRIVACY_INFORMATION_ICON.createDrawable(getContext()));
        addImageAsset(AssetType.PRIVACY_ICON_IMAGE, privacyIconImage);
    }

    @Override
    protected void pause() {

    }

    @Override
    protected void resume() {

    }

    @Override
    protected void registerView(@NonNull final View view) {
    }

    @Override
    protected void unregisterViews() {

    }

    @Override
    protected synchronized void renderView(@NonNull final View view) throws Exception {
        // The icon, privacy icon and media views are refreshed first, so the assets are shown even
        // if the check on the loaded ad below throws.
        final View icon = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.ICON_VIEW);
        if (icon != null && icon instanceof AdClientIconView) {
            ((AdClientIconView) icon).refresh();
        }

        final View privacyIconView = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
        if (privacyIconView != null && privacyIconView instanceof AdClientIconView) {
            ((AdClientIconView) privacyIconView).refresh();
        }

        final View mainImage = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
        if (mainImage != null && mainImage instanceof AdClientMediaView) {
            AdClientMediaView adClientMediaView = (AdClientMediaView) mainImage;
            // The media view is refreshed only when it reports that it needs a refresh.
            if (adClientMediaView.needsRefresh()) {
                adClientMediaView.refresh();
            }
        }

        // Reached before a load completes or after destroy(); throwing here reports the render as
        // failed.
        if (mopubNativeAd == null){
            throw new Exception("[MO_PUB] Network response destroyed");
        }

        // A new listener is set on every render and replaces the one set before.
        mopubNativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {
                AdClientLog.d("AdClientSDK", "[MO_PUB] [NATIVE] onBannerImpression");
                // Marks the impression as sent, which makes sendImpressionsFromSupportNetwork skip
                // later calls, and then clears the in-progress flag.
                setImpressionsSentBySupportNetwork(true);
                abstractNativeAdListener.onImpression(getNativeAd());
                isSendingImpression = false;
            }

            @Override
            public void onClick(View view) {
                AdClientLog.d("AdClientSDK", "[MO_PUB] [NATIVE] onClick");
                final StaticNativeAd staticNativeAd = (StaticNativeAd) mopubNativeAd.getBaseNativeAd();
                final String destinationUrl = staticNativeAd.getClickDestinationUrl();
                // The click is opened and reported only when the ad has a non-empty destination
                // URL.
                if (!TextUtils.isEmpty(destinationUrl)) {
                    final NativeClickHandler nativeClickHandler = new NativeClickHandler(view.getContext());
                    nativeClickHandler.openClickDestinationUrl(destinationUrl, view);
                    abstractNativeAdListener.onClicked(getNativeAd());
                }
            }
        });
        
        // Clicks anywhere on the rendered view are passed to handleClick with the root view, not
        // with the child view v that was clicked.
        getNativeAd().getRenderer().setOnClickListener(view, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mopubNativeAd == null) {
                    return;
                }
                // NativeAd.handleClick is not public, so it is called via reflection
                try {
                    // getDeclaredMethod looks only at the runtime class itself, so a subclass of
                    // NativeAd would not find the method and would end in the catch block.
                    Method handleClick = mopubNativeAd.getClass().getDeclaredMethod("handleClick", View.class);
                    handleClick.setAccessible(true);
                    handleClick.invoke(mopubNativeAd, view);
                    handleClick.setAccessible(false);
                } catch (Exception e) {
                    AdClientLog.e("AdClientSDK", "Error retrieving MoPub native clickTrackers: " + e.getMessage(), e);
                }
            }
        });

        // The cast relies on load having accepted only static ads.
        final StaticNativeAd staticNativeAd = (StaticNativeAd) mopubNativeAd.getBaseNativeAd();
        final String privacyUrl = staticNativeAd.getPrivacyInformationIconClickThroughUrl();
        // The click handler is added only when both the view and the URL exist, and only then is
        // the network flagged as supplying its own privacy icon.
        if (privacyIconView != null && !TextUtils.isEmpty(privacyUrl)) {
            privacyIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The privacy URL is handled by UrlHandler, which is limited to the listed
                    // actions: browser, in-app browser, deep links and ignoring about: URLs.
                    new UrlHandler.Builder()
                            .withSupportedUrlActions(UrlAction.IGNORE_ABOUT_SCHEME,
                                    UrlAction.OPEN_NATIVE_BROWSER,
                                    UrlAction.OPEN_IN_APP_BROWSER,
                                    UrlAction.HANDLE_SHARE_TWEET,
                                    UrlAction.FOLLOW_DEEP_LINK_WITH_FALLBACK,
                                    UrlAction.FOLLOW_DEEP_LINK)
                            .build()
                            .handleUrl(view.getContext(), privacyUrl);
                }
            });
            setSupportNetworkHasPrivacyIcon(true);
        }
    }

    @Override
    public void destroy() {
        // Both objects are destroyed and set to null, so the null checks in renderView and in
        // impression sending take effect afterwards.
        if (moPubNative != null) {
            moPubNative.destroy();
            moPubNative = null;
        }
        if (mopubNativeAd != null) {
            mopubNativeAd.destroy();
            mopubNativeAd = null;
        }
        moPubAdRenderer = null;
    }

    @Override
    public synchronized void sendImpressionsFromSupportNetwork(@NonNull final View view) {
        // A recording is started only when an ad is loaded, no recording is in progress, and no
        // impression has been counted yet.
        if (mopubNativeAd != null && !isSendingImpression && !isImpressionsSentBySupportNetwork()) {
            isSendingImpression = true;
            // NativeAd.recordImpression is not public, so it is called via reflection
            try {
                Method recordImpression = mopubNativeAd.getClass().getDeclaredMethod("recordImpression", View.class);
                recordImpression.setAccessible(true);
                recordImpression.invoke(mopubNativeAd, view);
                recordImpression.setAccessible(false);
            } catch (final Exception e) {
                AdClientLog.e("AdClientSDK", "Error retrieving MoPub native clickTrackers: " + e.getMessage(), e);
            }
        }
    }

    @Override
    public boolean isHasOwnMediaViewLogic() {
        return false;
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }
}
