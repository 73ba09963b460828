/*
 * Connects Facebook Audience Network native ads to the SDK's native ad flow, as either a full
 * NativeAd or a NativeBannerAd chosen by a type string. load first checks that the renderer's
 * layout binds the view types that kind of ad needs. It then starts the network request, whose
 * listener copies text assets and forwards load, click, failure and impression events to
 * abstractNativeAdListener. renderView places the network's icon, AdChoices and media views inside
 * the SDK's wrapper views and keeps the icon and media views in fields. registerView reads those
 * fields when it registers the ad view for interaction, so it depends on renderView having run
 * first, and destroy clears them and releases the network ad.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.AdClientBaseRenderer;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.MediaViewLifecycle;
import com.nordenor.android.sdk.nativeads.NativeAdMediaControllerCallback;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.List;

public class FacebookNativeAdapter extends AbstractNativeAdAdapter {

    private String placementId;
    /**
     * Picks which network ad class load builds and which layout views it requires; set once in the
     * constructor.
     */
    private NativeAdType nativeAdType;
    /**
     * The live network ad; null before load and after destroy, which every other method checks
     * for.
     */
    private NativeAdBase fbNativeAd;
    /**
     * The network icon view set up by renderView and reused on later renders until destroy clears
     * it.
     */
    private AdIconView facebookAdIconView;
    /**
     * The network media view set up by renderView for NATIVE_AD only; it stays null for banner
     * ads.
     */
    private FacebookMediaView facebookMediaView;

    /**
     * An unknown type string falls back to NATIVE_AD: valueOf is case-sensitive and throws for
     * unmatched or null names, which is logged and caught here. For example, "BANNER_NATIVE_AD"
     * selects the banner ad, while "banner" gives NATIVE_AD.
     */
    public FacebookNativeAdapter(@NonNull Context context, AdClientNativeAd adClientNativeAd, String placementId, String nativeAdType) throws Exception {
        super(AdNetworkType.FACEBOOK, context, adClientNativeAd);
        this.placementId = placementId;

        try {
            this.nativeAdType = NativeAdType.valueOf(nativeAdType);
        } catch (Exception exc) {
            AdClientLog.d("AdClientSDK", "[Facebook] " + exc.getMessage(), exc);
            this.nativeAdType = NativeAdType.NATIVE_AD;
        }
    }

    @Override
    protected void pause() {

    }

    @Override
    protected void resume() {

    }

    @Override
    protected void load() throws Exception {
        // With no renderer, all layout checks are skipped and the request is still made.
        AdClientBaseRenderer renderer = getNativeAd().getRenderer();
        if (renderer != null) {
            // Both ad kinds need the privacy slot to be an AdClientIconView, because renderView
            // places the AdChoices view inside it.
            if (!renderer.isViewBound(AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW)) {
                throw new Exception("[Facebook] No PRIVACY_ICON_VIEW view available in native ad layout. Required to use " + AdClientIconView.class);
            } else if (!renderer.isViewByTypeInstanceOf(AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW, AdClientIconView.class)) {
                throw new Exception("[Facebook] Required to use " + AdClientIconView.class + " class for " + AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW + " view type");
            }

            // Banner ads show their image through the network icon view, so the icon slot must be
            // an AdClientIconView.
            if (nativeAdType == NativeAdType.BANNER_NATIVE_AD) {
                if (!renderer.isViewBound(AdClientNativeAdBinder.ViewType.ICON_VIEW)) {
                    throw new Exception("[Facebook] No ICON_VIEW view available in native ad layout. Required to use " + AdClientIconView.class);
                } else if (!renderer.isViewByTypeInstanceOf(AdClientNativeAdBinder.ViewType.ICON_VIEW, AdClientIconView.class)) {
                    throw new Exception("[Facebook] Required to use " + AdClientIconView.class + " class for " + AdClientNativeAdBinder.ViewType.ICON_VIEW + " view type");
                }
            }

            // Full native ads need an AdClientMediaView to host the network media view.
            if (nativeAdType == NativeAdType.NATIVE_AD) {
                if (!renderer.isViewBound(AdClientNativeAdBinder.ViewType.MEDIA_VIEW)) {
                    throw new Exception("[Facebook] No MEDIA_VIEW view available in native ad layout. Required to use " + AdClientMediaView.class);
                } else if (!renderer.isViewByTypeInstanceOf(AdClientNativeAdBinder.ViewType.MEDIA_VIEW, AdClientMediaView.class)) {
                    throw new Exception("[Facebook] Required to use " + AdClientMediaView.class + " class for " + AdClientNativeAdBinder.ViewType.MEDIA_VIEW + " view type");
                }
            }
        }

        NativeAdListener fbNativeAdListener = new NativeAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                // Both ad kinds built below extend NativeAdBase, so the cast holds for either.
                NativeAdBase nativeAd = (NativeAdBase) ad;
                fillNativeAd(nativeAd);
                abstractNativeAdListener.onLoaded(getNativeAd(), true);
            }

            @Override
            public void onAdClicked(Ad ad) {
                abstractNativeAdListener.onClicked(getNativeAd());
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A null error is reported with a null message rather than dropped.
                abstractNativeAdListener.onFailedToLoad(getNativeAd(), adError != null ? adError.getErrorMessage() : null);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The network's own impression callback sets both flags before forwarding the
                // event, so the base class treats the minimal showing time and the impression as
                // already reported by the network.
                setShowedMinimalTimeFromSupportNetwork(true);
                setImpressionsSentBySupportNetwork(true);
                abstractNativeAdListener.onImpression(getNativeAd());
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };

        // The ad is built with the application context, not the caller's context.
        fbNativeAd = nativeAdType == NativeAdType.NATIVE_AD ? new NativeAd(getContext().getApplicationContext(), placementId) : new NativeBannerAd(getContext().getApplicationContext(), placementId);
        fbNativeAd.setAdListener(fbNativeAdListener);
        fbNativeAd.loadAd();
    }

    @Override
    protected void registerView(@NonNull View nativeAdView) {
        // Does nothing before load or after destroy.
        if (fbNativeAd != null) {
            List<View> clickableViews = getNativeAd().getRenderer().getClickableViews(nativeAdView);
            // The exact class is compared, so any other NativeAdBase class is not registered at
            // all.
            if (fbNativeAd.getClass() == NativeAd.class) {
                // If renderView made no network icon view (the icon slot is not an
                // AdClientIconView), a plain ImageView bound as ICON_VIEW is passed instead, or
                // null when there is none.
                if (facebookAdIconView == null) {
                    View iconView = getNativeAd().getRenderer().getViewByType(nativeAdView, AdClientNativeAdBinder.ViewType.ICON_VIEW);
                    ImageView imageView = null;
                    if (iconView != null && iconView instanceof ImageView) {
                        imageView = (ImageView) iconView;
                    }

                    ((NativeAd) fbNativeAd).registerViewForInteraction(nativeAdView, facebookMediaView, imageView, clickableViews);
                } else {
                    ((NativeAd) fbNativeAd).registerViewForInteraction(nativeAdView, facebookMediaView, facebookAdIconView, clickableViews);
                }
            } else if (fbNativeAd.getClass() == NativeBannerAd.class) {
                ((NativeBannerAd) fbNativeAd).registerViewForInteraction(nativeAdView, facebookAdIconView, clickableViews);
            }
        }
    }

    @Override
    protected void unregisterViews() {
        if (fbNativeAd != null) {
            fbNativeAd.unregisterView();
        }
    }

    @Override
    protected synchronized void renderView(@NonNull View nativeAdView) throws Exception {
        // Fails once destroy has cleared the ad, because the AdChoices view below needs the live
        // ad.
        if (fbNativeAd == null) {
            throw new Exception("[Facebook] Network response destroyed");
        }

        // Any existing AdIconView child of the wrapper is kept and stored, and any other child is
        // removed. A new AdIconView is created and attached only while the field is still null.
        View iconView = getNativeAd().getRenderer().getViewByType(nativeAdView, AdClientNativeAdBinder.ViewType.ICON_VIEW);
        if (iconView != null && iconView instanceof AdClientIconView) {
            AdClientIconView adClientIconView = (AdClientIconView) iconView;
            View iconChildView = adClientIconView.getThirdPartyIconView();
            if (iconChildView != null) {
                if (iconChildView instanceof AdIconView) {
                    facebookAdIconView = (AdIconView) iconChildView;
                } else {
                    adClientIconView.clearThirdPartyIconView();
                }
            }
            if (facebookAdIconView == null) {
                facebookAdIconView = new AdIconView(nativeAdView.getContext());
                adClientIconView.setThirdPartyIconView(facebookAdIconView);
            }
        }

        // The AdChoices view is kept only in a local variable. An existing one is reused, a
        // foreign child is removed, and otherwise a new one is built for the current ad.
        View privacyIconView = getNativeAd().getRenderer().getViewByType(nativeAdView, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
        if (privacyIconView != null && privacyIconView instanceof AdClientIconView) {
            AdClientIconView adClientPrivacyIconView = (AdClientIconView) privacyIconView;
            View privacyIconChildView = adClientPrivacyIconView.getThirdPartyIconView();
            AdChoicesView adChoicesView = null;
            if (privacyIconChildView != null) {
                if (privacyIconChildView instanceof AdChoicesView) {
                    adChoicesView = (AdChoicesView) privacyIconChildView;
                } else {
                    adClientPrivacyIconView.clearThirdPartyIconView();
                }
            }
            if (adChoicesView == null) {
                adChoicesView = new AdChoicesView(nativeAdView.getContext(), fbNativeAd, true);
                adClientPrivacyIconView.setThirdPartyIconView(adChoicesView);
            }
        }

        View mediaView = getNativeAd().getRenderer().getViewByType(nativeAdView, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
        if (mediaView != null && mediaView instanceof AdClientMediaView) {
            AdClientMediaView adClientMediaView = (AdClientMediaView) mediaView;
            // Banner ads remove any hosted media view. Full native ads keep it only if it is a
            // FacebookMediaView.
            if (adClientMediaView.hasThirdPartyMediaView()) {
                if (nativeAdType == NativeAdType.NATIVE_AD && adClientMediaView.getThirdPartyMediaView() instanceof FacebookMediaView) {
                    facebookMediaView = (FacebookMediaView) adClientMediaView.getThirdPartyMediaView();
                } else {
                    adClientMediaView.removeThirdPartyMediaView();
                }
            }

            // A new media view copies the wrapper's layout params, so it takes the size the layout
            // gave the media slot.
            if (nativeAdType == NativeAdType.NATIVE_AD && facebookMediaView == null) {
                facebookMediaView = new FacebookMediaView(nativeAdView.getContext());
                ViewGroup.LayoutParams lp = adClientMediaView.getLayoutParams();
                facebookMediaView.setLayoutParams(lp);

                adClientMediaView.setUpThirdPartyMediaView(facebookMediaView);
            }

            if (facebookMediaView != null) {
                // A new listener is set on each render. It reads the media controller callback
                // once, when the listener is created, and forwards play, pause, complete and
                // fullscreen enter and exit. Volume and fullscreen background and foreground
                // events are only logged.
                facebookMediaView.setListener(new MediaViewListener() {
                    NativeAdMediaControllerCallback callback = getNativeAdMediaControllerCallback();

                    @Override
                    public void onPlay(MediaView mediaView) {
                        AdClientLog.d("AdClientSDK", "[FACEBOOK] [NATIVE]: onPlay");
                        if (callback != null) {
                            callback.onVideoPlay();
                        }
                    }

                    @Override
                    public void onVolumeChange(MediaView mediaView, float v) {
                        AdClientLog.d("AdClientSDK", "[FACEBOOK] [NATIVE]: onVolumeChange");
                    }

                    @Override
                    public void onPause(MediaView mediaView) {
                        AdClientLog.d("AdClientSDK", "[FACEBOOK] [NATIVE]: onPause");
                        if (callback != null) {
                            callback.onVideoPause();
                        }
                    }

                    @Override
                    public void onComplete(MediaView mediaView) {
                        AdClientLog.d("AdClientSDK", "[FACEBOOK] [NATIVE]: onComplete");
                        if (callback != null) {
                            callback.onVideoCompleted();
                        }
                    }

                    @Override
                    public void onEnterFullscreen(MediaView mediaView) {
                        AdClientLog.d("AdClientSDK", "[FACEBOOK] [NATIVE]: onEnterFullscreen");
                        if (callback != null) {
                            callback.onEnterFullscreen();
                        }
                    }

                    @Override
                    public void onExitFullscreen(MediaView mediaView) {
                        AdClientLog.d("AdClientSDK", "[FACEBOOK] [NATIVE]: onExitFullscreen");
                        if (callback != null) {
                            callback.onExitFullscreen();
                        }
                    }

                    @Override
                    public void onFullscreenBackground(MediaView mediaView) {
                        AdClientLog.d("AdClientSDK", "[FACEBOOK] [NATIVE]: onFullscreenBackground");
                    }

                    @Override
                    public void onFullscreenForeground(MediaView mediaView) {
                        AdClientLog.d("AdClientSDK", "[FACEBOOK] [NATIVE]: onFullscreenForeground");
                    }
                });
            }

        }
    }

    /**
     * Clears the cached views before releasing the ad, so the next renderView builds fresh ones.
     * After this, registerView and unregisterViews do nothing and renderView throws.
     */
    @Override
    public void destroy() {
        facebookAdIconView = null;
        facebookMediaView = null;
        if (fbNativeAd != null) {
            fbNativeAd.destroy();
            fbNativeAd = null;
        }
    }

    /**
     * Copies text assets only. The icon, media and privacy visuals come from the network views
     * that renderView places.
     */
    private void fillNativeAd(NativeAdBase ad) {
        addTextAsset(AssetType.TITLE_TEXT, ad.getAdHeadline());
        addTextAsset(AssetType.SUBTITLE_TEXT, ad.getAdSocialContext());
        addTextAsset(AssetType.DESCRIPTION_TEXT, ad.getAdBodyText());
        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, ad.getAdCallToAction());
    }

    @Override
    protected boolean isHasSupportNetworkPrivacyIcon() {
        return true;
    }

    @Override
    public boolean isHasOwnMediaViewLogic() {
        return true;
    }

    @Override
    protected boolean loadInUiThread() {
        return true;
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return true;
    }

    /**
     * The two ad kinds the constructor can select; NATIVE_AD is also the fallback.
     */
    private enum NativeAdType {
        NATIVE_AD,
        BANNER_NATIVE_AD
    }

    /**
     * Network MediaView that also implements the SDK's MediaViewLifecycle. pause and resume do
     * nothing, and destroy only calls the network's destroy.
     */
    private class FacebookMediaView extends MediaView implements MediaViewLifecycle {

        public FacebookMediaView(Context context) {
            super(context);
        }

        public void pause() {

        }

        public void resume() {

        }

        @Override
        public void destroy() {
            super.destroy();
        }
    }
}
