/*
 * Adapts a Pubnative native ad to the SDK's native ad model. load runs on the UI thread: it
 * applies the custom params, creates the helper and starts a request. When the request returns,
 * its listener copies the ad's fields into text and image assets and reports the load.
 * registerView connects the ad model's impression and click events to the SDK listener, starts
 * tracking on the view and makes the privacy icon open the content info link. The helper field is
 * state shared by all of these; destroy sets it to null, so a load that finishes afterwards
 * reports nothing and later privacy icon clicks do nothing.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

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

import net.pubnative.sdk.core.adapter.request.PubnativeHelper;
import net.pubnative.sdk.core.request.PNAdModel;
import net.pubnative.sdk.core.request.PNRequest;

public class PubnativeNativeAdapter extends AbstractNativeAdAdapter {

    /**
     * Holds the loaded ad model once fillNative runs; it is null before load and after destroy,
     * which is why callbacks and click handlers check it first.
     */
    private PubnativeHelper pubnativeHelper;

    private String appToken;
    private String placementName;

    public PubnativeNativeAdapter(@NonNull Context context, @NonNull AdClientNativeAd nativeAd, String appToken, String placementName) throws Exception {
        super(AdNetworkType.PUBNATIVE_SDK, context, nativeAd);
        this.appToken = appToken;
        this.placementName = placementName;
    }

    @Override
    protected boolean loadInUiThread() {
        // Tells the base class that load must run on the UI thread, unlike the StartApp adapter.
        return true;
    }

    @Override
    protected void load() throws Exception {
        // Custom params are applied before the request starts so they are in place for it.
        CustomParams.setUpCustomParams(getContext(), getNativeAd().getParamParser().getCustomParams());

        PNRequest.Listener pnRequestListener = new PNRequest.Listener() {
            @Override
            public void onPNRequestLoadFinish(PNRequest request, PNAdModel ad) {
                AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK]: onPNRequestLoadFinish");
                if (pubnativeHelper == null) {
                    return; // destroyed while the request was in flight
                }
                fillNative(ad);
                abstractNativeAdListener.onLoaded(getNativeAd(), true);
            }

            @Override
            public void onPNRequestLoadFail(PNRequest request, Exception exception) {
                AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK]: onPNRequestLoadFail");
                // The failure is reported even if destroy already ran; only stopTracking depends
                // on the helper still existing.
                abstractNativeAdListener.onFailedToLoad(getNativeAd(), exception.getMessage());
                if (pubnativeHelper != null) {
                    pubnativeHelper.stopTracking();
                }
            }
        };

        // The helper is created before the request starts, so a callback finds it non-null unless
        // destroy runs in between.
        pubnativeHelper = new PubnativeHelper();
        new PNRequest().start(getContext(), appToken, placementName, pnRequestListener);
    }

    @Override
    protected void pause() {
        //do nothing
    }

    @Override
    protected void resume() {
        //do nothing
    }

    private void fillNative(PNAdModel ad) {
        // The ad model must be set first, because each getter below reads from it.
        pubnativeHelper.setAdModel(ad);
        addTextAsset(AssetType.TITLE_TEXT, pubnativeHelper.getTitle());
        addTextAsset(AssetType.DESCRIPTION_TEXT, pubnativeHelper.getDescription());
        // Image sizes are passed as 0 by 0; the same holds for the main image and the privacy
        // icon.
        addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(pubnativeHelper.getIconUrl(), 0, 0));
        addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(pubnativeHelper.getBannerUrl(), 0, 0));
        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, pubnativeHelper.getCallToAction());
        // The star rating is stored as its string form from String.valueOf.
        addTextAsset(AssetType.RATING, String.valueOf(pubnativeHelper.getStarRating()));

        addImageAsset(AssetType.PRIVACY_ICON_IMAGE, new ImageAsset(pubnativeHelper.getContentInfoImageUrl(), 0 ,0));
    }

    @Override
    protected synchronized void renderView(@NonNull View view) throws Exception {
        // Icon and privacy icon views are refreshed every time, but the media view only when it
        // reports that it needs it; views of any other class are left alone.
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
    }

    @Override
    protected void registerView(@NonNull final View view) {
        // Without a loaded ad model nothing is registered and the privacy icon flag is not set.
        if (pubnativeHelper != null && pubnativeHelper.getAdModel() != null) {
            pubnativeHelper.getAdModel().setListener(new PNAdModel.Listener(){
                @Override
                public void onPNAdImpression(PNAdModel model) {
                    AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK]: onPNAdImpression");
                    abstractNativeAdListener.onImpression(getNativeAd());

                }
                @Override
                public void onPNAdClick(PNAdModel model) {
                    AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK]: onPNAdClick");
                    abstractNativeAdListener.onClicked(getNativeAd());
                }
            });
            // The view is cast to ViewGroup, so a plain View here throws ClassCastException.
            pubnativeHelper.startTracking((ViewGroup) view);

            View privacyIconView = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);

            if (privacyIconView != null) {
                privacyIconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The helper is checked again at click time because destroy may have
                        // cleared it after registration.
                        if (pubnativeHelper != null && view != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pubnativeHelper.getContentInfoClickUrl()));
                            view.getContext().startActivity(intent);
                        }
                    }


                });
            }
            // Marks that the network supplies its own privacy icon.
            setSupportNetworkHasPrivacyIcon(true);
        }
    }



    @Override
    protected void unregisterViews() {
        if(pubnativeHelper != null) {
            // Stops tracking but keeps the helper and the model listener, so a later registerView
            // can start again.
            pubnativeHelper.stopTracking();
        }
    }

    @Override
    public void destroy() {
        if (pubnativeHelper != null) {
            if(pubnativeHelper.getAdModel() != null) {
                // Detaching the listener stops impression and click events of the old model from
                // reaching the SDK listener after destroy.
                pubnativeHelper.getAdModel().setListener(null);
            }
            pubnativeHelper = null;
        }
    }

    @Override
    public boolean isImpressionsSentBySupportNetwork() {
        // Returns true because impressions arrive through onPNAdImpression, set in registerView.
        return true;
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
