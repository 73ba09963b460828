/*
 * The app's handle on a native ad. The app sets a renderer and a listener, calls load with a
 * network adapter, then calls renderView with its layout once the ad is loaded, and later pause,
 * resume and destroy. During load the adapter fills the package-private asset fields, and
 * renderView has the renderer copy them into the layout before the adapter renders and registers.
 * renderView, pause, resume and destroy use the adapter stored by load, so load must come first.
 * The lifecycle calls also reach an AdClientMediaView found in the rendered layout.
 */
package com.nordenor.android.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.nordenor.android.sdk.managers.LocationWatcher;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.asset.VideoAsset;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.util.ParamParser;

import java.util.EnumMap;
import java.util.Map;

// A native ad as the app sees it: loads a network's adapter, renders its assets into the app's ad layout
public class AdClientNativeAd {

    private final Context context;
    /**
     * Failures and UI-thread loads are posted to the main looper through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ParamParser paramParser;
    private AdClientNativeAdRenderer renderer;
    /**
     * The default listener ignores every event, so nothing is heard until setListener is called.
     */
    private AbstractNativeAdListener listener = new AbstractNativeAdListener() {
    };
    private NativeAdMediaControllerCallback nativeAdMediaControllerCallback;
    private AbstractNativeAdAdapter adapter;
    private View renderedView;
    /**
     * Holds one text per asset type, filled by the adapter and read back by the renderer.
     */
    final Map<AssetType, String> textAssets = new EnumMap<AssetType, String>(AssetType.class);
    final Map<AssetType, ImageAsset> imageAssets = new EnumMap<AssetType, ImageAsset>(AssetType.class);
    VideoAsset videoAsset;

    public AdClientNativeAd(Context context) {
        this.context = context;
        // Calling setParams here means a parser exists even if the app never sets params.
        setParams(null);
    }

    public void setParams(Map<ParamsType, Object> params) {
        // Each call replaces the parser and creates a new LocationWatcher.
        paramParser = new ParamParser(params, new LocationWatcher(context));
    }

    public ParamParser getParamParser() {
        return paramParser;
    }

    public AdClientNativeAdRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(AdClientNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void setListener(AbstractNativeAdListener listener) {
        this.listener = listener;
    }

    public NativeAdMediaControllerCallback getNativeAdMediaControllerCallback() {
        return nativeAdMediaControllerCallback;
    }

    public void setNativeAdMediaControllerCallback(NativeAdMediaControllerCallback nativeAdMediaControllerCallback) {
        this.nativeAdMediaControllerCallback = nativeAdMediaControllerCallback;
    }

    public String getTextAsset(AssetType type) {
        return textAssets.get(type);
    }

    public ImageAsset getImageAsset(AssetType type) {
        return imageAssets.get(type);
    }

    public VideoAsset getVideoAsset() {
        return videoAsset;
    }

    // Loads the network's ad on the thread the adapter asks for; the listener hears the result
    public void load(final AbstractNativeAdAdapter adapter) {
        // The adapter gets the listener held at this moment, so a later setListener does not reach
        // it. The failure runnable below, however, reads the field when it runs.
        this.adapter = adapter;
        adapter.abstractNativeAdListener = listener;
        Runnable load = new Runnable() {
            @Override
            public void run() {
                try {
                    adapter.load();
                } catch (final Exception e) {
                    // The failure is posted to the main thread whichever thread load ran on; the
                    // message may be null.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailedToLoad(AdClientNativeAd.this, e.getMessage());
                        }
                    });
                }
            }
        };
        if (adapter.loadInUiThread()) {
            mainHandler.post(load);
        } else {
            // Each load off the UI thread starts a new thread of its own.
            new Thread(load).start();
        }
    }

    // Shows the loaded ad in the app's ad layout and starts tracking its clicks and impression
    public void renderView(View view) throws Exception {
        // Kept so getMediaView can find the media view for pause, resume and destroy.
        renderedView = view;
        // The flags are inverted. An adapter with its own privacy icon gets no SDK icon, and one
        // with its own media logic gets no main image.
        renderer.renderAssets(view, this, !adapter.isHasSupportNetworkPrivacyIcon(), !adapter.isHasOwnMediaViewLogic());
        adapter.renderView(view);
        adapter.registerView(view);
        // The impression is sent here only when the adapter neither waits nor sends it itself:
        // false and false sends, any true skips.
        if (!adapter.waitForShowedMinimalTimeFromSupportNetwork() && !adapter.isImpressionsSentBySupportNetwork()) {
            adapter.sendImpressionsFromSupportNetwork(view);
        }
    }

    public void pause() {
        adapter.pause();
        AdClientMediaView mediaView = getMediaView();
        if (mediaView != null) {
            mediaView.pause();
        }
    }

    public void resume() {
        adapter.resume();
        AdClientMediaView mediaView = getMediaView();
        if (mediaView != null) {
            mediaView.resume();
        }
    }

    public void destroy() {
        adapter.unregisterViews();
        adapter.destroy();
        AdClientMediaView mediaView = getMediaView();
        if (mediaView != null) {
            mediaView.destroy();
        }
    }

    private AdClientMediaView getMediaView() {
        // Returns null before renderView, for an unbound media view, or when the bound view is not
        // an AdClientMediaView.
        View mediaView = renderedView != null ? renderer.getViewByType(renderedView, AdClientNativeAdBinder.ViewType.MEDIA_VIEW) : null;
        return mediaView instanceof AdClientMediaView ? (AdClientMediaView) mediaView : null;
    }
}
