/*
 * Base for one network's native ad, driven by an AdClientNativeAd. That ad calls load on the
 * thread chosen by loadInUiThread, then renderView and registerView on the app's layout, and
 * forwards pause, resume and destroy. During load, subclasses put assets into the native ad's maps
 * through the add methods, and the renderer reads them from there at render time. The flags a
 * subclass sets change that render step: a privacy icon of its own skips the SDK's icon, and
 * impressions it sends itself skip sendImpressionsFromSupportNetwork.
 */
package com.nordenor.android.sdk.nativeads;

import android.content.Context;
import android.view.View;

import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.asset.VideoAsset;
import com.nordenor.android.sdk.type.AdNetworkType;

// A network's native ad, driven by its AdClientNativeAd
public abstract class AbstractNativeAdAdapter {

    private final AdNetworkType adNetworkType;
    private final Context context;
    private final AdClientNativeAd nativeAd;
    // The app's listener, handed in by AdClientNativeAd when it loads this adapter
    protected AbstractNativeAdListener abstractNativeAdListener;
    private boolean showedMinimalTimeFromSupportNetwork;
    /**
     * When true, AdClientNativeAd.renderView does not call sendImpressionsFromSupportNetwork.
     */
    private boolean impressionsSentBySupportNetwork;
    /**
     * When true, the renderer leaves the PRIVACY_ICON_VIEW unset.
     */
    private boolean supportNetworkHasPrivacyIcon;

    public AbstractNativeAdAdapter(AdNetworkType adNetworkType, Context context, AdClientNativeAd nativeAd) {
        this.adNetworkType = adNetworkType;
        this.context = context;
        this.nativeAd = nativeAd;
    }

    public AdNetworkType getAdNetworkType() {
        return adNetworkType;
    }

    public Context getContext() {
        return context;
    }

    public AdClientNativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * Replaces any earlier text of the same type; the text must be added before renderView to
     * appear in the layout.
     */
    protected void addTextAsset(AssetType type, String text) {
        nativeAd.textAssets.put(type, text);
    }

    protected void addImageAsset(AssetType type, ImageAsset imageAsset) {
        nativeAd.imageAssets.put(type, imageAsset);
    }

    /**
     * The native ad holds a single video, so a second call replaces the first.
     */
    protected void addVideoAsset(VideoAsset videoAsset) {
        nativeAd.videoAsset = videoAsset;
    }

    protected void setShowedMinimalTimeFromSupportNetwork(boolean showedMinimalTimeFromSupportNetwork) {
        this.showedMinimalTimeFromSupportNetwork = showedMinimalTimeFromSupportNetwork;
    }

    protected void setImpressionsSentBySupportNetwork(boolean impressionsSentBySupportNetwork) {
        this.impressionsSentBySupportNetwork = impressionsSentBySupportNetwork;
    }

    protected boolean isImpressionsSentBySupportNetwork() {
        return impressionsSentBySupportNetwork;
    }

    protected void setSupportNetworkHasPrivacyIcon(boolean supportNetworkHasPrivacyIcon) {
        this.supportNetworkHasPrivacyIcon = supportNetworkHasPrivacyIcon;
    }

    protected boolean isHasSupportNetworkPrivacyIcon() {
        return supportNetworkHasPrivacyIcon;
    }

    // Sends the impression of an ad whose network doesn't track it itself
    public void sendImpressionsFromSupportNetwork(View view) {
    }

    /**
     * Returns whatever callback is set on the native ad at the time of the call, which may be
     * null.
     */
    protected NativeAdMediaControllerCallback getNativeAdMediaControllerCallback() {
        return nativeAd.getNativeAdMediaControllerCallback();
    }

    /**
     * Any exception thrown here reaches the app's onFailedToLoad on the main thread, carrying the
     * exception's message.
     */
    protected abstract void load() throws Exception;

    protected abstract void pause();

    protected abstract void resume();

    /**
     * Runs after the SDK renderer has filled the bound views, and before registerView.
     */
    protected abstract void renderView(View view) throws Exception;

    protected abstract void registerView(View view);

    protected abstract void unregisterViews();

    public abstract void destroy();

    /**
     * True posts load to the main looper; false runs it on a new thread.
     */
    protected abstract boolean loadInUiThread();

    /**
     * When true, renderView does not send the impression itself.
     */
    public abstract boolean waitForShowedMinimalTimeFromSupportNetwork();

    /**
     * When true, the renderer does not set the main image on the media view.
     */
    protected abstract boolean isHasOwnMediaViewLogic();
}
