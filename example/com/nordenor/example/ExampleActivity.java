/*
 * Builds a vertical screen with three ad slots and prints every ad event to standard output.
 * onCreate first registers an ad in AdServer under each placement id the adapters are given. It
 * then adds a banner view with an InMobi banner wrapper and prepares an InMobi interstitial whose
 * listener shows it on receipt. Last, it builds a separate layout for an Appnext native ad. The
 * interstitial listener reads the field assigned from the adapter's return value, so that ad must
 * not arrive before getWrapper returns.
 */
package com.nordenor.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.android.sdk.listeners.ClientAdListener;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdListener;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.nordenor.android.sdk.networks.adapters.banner.InMobiBannerAdapter;
import com.nordenor.android.sdk.networks.adapters.interstitial.InMobiInterstitialAdapter;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.AppnextNativeAdapter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;

import adserver.AdServer;

// An app's screen with a banner, an interstitial shown once received, and a native ad in a layout of its own
public class ExampleActivity extends Activity {

    /**
     * Assigned from the InMobi interstitial adapter and read by the interstitial's listener to
     * show the ad once it arrives.
     */
    private InterstitialWrapper interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No ad network can be reached here: the ads come from the stand-in ad server
        AdServer.put("1001", new AdServer.Ad("InMobi banner", null, null));
        // The keys are the placement ids as strings: "1001" and "1002" match the long ids passed
        // to the two InMobi adapters below, and the third key matches the placement given to
        // AppnextNativeAdapter.
        AdServer.put("1002", new AdServer.Ad("InMobi interstitial", null, null));
        AdServer.put("appnext-placement", new AdServer.Ad("Appnext native ad", "Shown in the app's own layout", "Install"));

        // The root is set as content before any ad view is added, so the banner sits above the
        // native ad layout.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        // One try covers both InMobi requests: if the banner throws, the interstitial is never
        // requested, and only "failed: ..." is printed.
        try {
            AdClientView banner = new AdClientView(this);
            // The listener is attached before the request so that no event of that request is
            // missed.
            banner.setClientAdListener(new PrintingListener("banner"));
            root.addView(banner);
            InMobiBannerAdapter.getWrapper(this, banner, 1001L, null);

            // This view is never added to root; it only carries the listener that the interstitial
            // wrapper reports through.
            AdClientView interstitialView = new AdClientView(this);
            interstitialView.setClientAdListener(new PrintingListener("interstitial") {
                @Override
                public void onReceivedAd(AbstractAdClientView view) {
                    // super prints "interstitial: received" before the ad is shown.
                    super.onReceivedAd(view);
                    interstitial.showAd();
                }
            });
            interstitial = InMobiInterstitialAdapter.getWrapper(this, interstitialView, 1002L, null);
        } catch (Exception e) {
            print("failed: " + e);
        }
        // This call is outside the try, so the native ad is built even if both InMobi calls threw.
        showNativeAd(root);
    }

    /**
     * Builds a layout of three views with ids 1, 2 and 3 and binds them by those ids, so the
     * renderer can find them with findViewById.
     */
    private void showNativeAd(LinearLayout root) {
        final LinearLayout adLayout = new LinearLayout(this);
        final TextView title = new TextView(this);
        // These ids must match the bind calls below; changing one without the other leaves that
        // view empty.
        title.setId(1);
        adLayout.addView(title);
        TextView description = new TextView(this);
        description.setId(2);
        adLayout.addView(description);
        Button callToAction = new Button(this);
        callToAction.setId(3);
        adLayout.addView(callToAction);
        // The layout goes on screen now, empty, and is filled only when the ad loads.
        root.addView(adLayout);

        final AdClientNativeAd nativeAd = new AdClientNativeAd(this);
        nativeAd.setRenderer(new AdClientNativeAdRenderer(new AdClientNativeAdBinder(adLayout)
                .bind(AdClientNativeAdBinder.ViewType.TITLE_VIEW, 1)
                .bind(AdClientNativeAdBinder.ViewType.DESCRIPTION_VIEW, 2)
                .bind(AdClientNativeAdBinder.ViewType.CALL_TO_ACTION_VIEW, 3)));
        // The listener must be set before load, because load hands the current listener to the
        // adapter.
        nativeAd.setListener(new AbstractNativeAdListener() {
            @Override
            public void onLoaded(AdClientNativeAd ad, boolean isLoaded) {
                try {
                    // The code ignores isLoaded and renders anyway; the title is read back from
                    // the view the renderer filled.
                    nativeAd.renderView(adLayout);
                    print("native: loaded, title \"" + title.getText() + "\"");
                } catch (Exception e) {
                    // renderView throws whatever the adapter's own renderView or registerView
                    // throws.
                    print("native: not rendered: " + e);
                }
            }

            @Override
            public void onFailedToLoad(AdClientNativeAd ad, String error) {
                print("native: failed: " + error);
            }

            @Override
            public void onImpression(AdClientNativeAd ad) {
                print("native: impression");
            }
        });
        try {
            // Exceptions from the adapter's load reach onFailedToLoad on the main thread, not this
            // catch. The catch sees only what the adapter constructor or load's setup throws.
            nativeAd.load(new AppnextNativeAdapter(this, nativeAd, "appnext-placement"));
        } catch (Exception e) {
            print("native: failed: " + e);
        }
    }

    private static void print(String line) {
        System.out.println(line);
    }

    /**
     * Prints each ClientAdListener event with the slot's name in front, for example "banner:
     * received" or "banner: failed: <error>".
     */
    private static class PrintingListener implements ClientAdListener {

        private final String name;

        PrintingListener(String name) {
            this.name = name;
        }

        @Override
        public void onReceivedAd(AbstractAdClientView view) {
            print(name + ": received");
        }

        @Override
        public void onFailedToReceiveAd(AbstractAdClientView view, String error) {
            print(name + ": failed: " + error);
        }

        @Override
        public void onShowedAd(AbstractAdClientView view) {
            print(name + ": shown");
        }

        @Override
        public void onClickedAd(AbstractAdClientView view) {
            print(name + ": clicked");
        }
    }
}
