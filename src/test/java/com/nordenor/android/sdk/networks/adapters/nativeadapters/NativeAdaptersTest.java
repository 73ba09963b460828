/*
 * Every test builds a fresh layout of six views with fixed ids, binds them to an AdClientNativeAd
 * through a binder and renderer, and records the native listener's callbacks in events. setUp
 * registers the same ad under each network's id. An adapter given that id is expected to load,
 * render the same texts and report an impression before the click, and one given an unknown id is
 * expected to fail. The waiting and assertion helpers rely on events being empty when a load
 * starts, which prepare ensures.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.nativeads.NativeAdView;
import com.avocarrot.sdk.Avocarrot;
import com.epomapps.android.consent.ConsentInformationManager;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdListener;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder.ViewType;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.type.ParamsType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.pubnative.sdk.core.Pubnative;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import adserver.AdServer;

// Each adapter driven through AdClientNativeAd, as an app does with its own ad layout
@RunWith(RobolectricTestRunner.class)
public class NativeAdaptersTest {

    /**
     * No id is 0, which assertShownAndTracked uses to mean a click on the whole layout.
     */
    private static final int TITLE = 1, DESCRIPTION = 2, CTA = 3, ICON = 4, MEDIA = 5, PRIVACY = 6;

    private final List<String> events = new ArrayList<String>();
    /**
     * Threads on which the subclassed MobFox and StartApp adapters ran load().
     */
    private final List<Thread> loadThreads = new ArrayList<Thread>();
    private Activity activity;
    private LinearLayout layout;
    private AdClientNativeAd nativeAd;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // prepare(true) binds an AdClientIconView as the privacy icon view.
        prepare(true);
        // The same ad under each network id lets every adapter be checked with the same expected
        // texts and URLs.
        for (String id : new String[] {"appnext", "avocarrot", "facebook", "flurry", "mopub", "mobfox", "pubnative", "startapp"}) {
            AdServer.Ad ad = new AdServer.Ad("Title", "Description", "OPEN_MARKET");
            ad.rating = "4.5";
            ad.icon = "file:/icon.png";
            ad.image = "file:/image.png";
            ad.privacyIcon = "file:/privacy.png";
            ad.clickUrl = "https://click.example/ad";
            ad.privacyUrl = "https://privacy.example/";
            AdServer.put(id, ad);
        }
    }

    // A new ad layout (title, description, call to action, icon, media, privacy icon) and native ad
    private void prepare(boolean adClientPrivacyIcon) {
        // Clearing events here makes load wait for this ad's own first event.
        events.clear();
        layout = new LinearLayout(activity);
        add(new TextView(activity), TITLE);
        add(new TextView(activity), DESCRIPTION);
        add(new TextView(activity), CTA);
        add(new AdClientIconView(activity), ICON);
        add(new AdClientMediaView(activity), MEDIA);
        // A plain ImageView here is the case the Facebook adapter is expected to reject.
        add(adClientPrivacyIcon ? new AdClientIconView(activity) : new ImageView(activity), PRIVACY);
        nativeAd = new AdClientNativeAd(activity);
        nativeAd.setRenderer(new AdClientNativeAdRenderer(new AdClientNativeAdBinder(layout)
                .bind(ViewType.TITLE_VIEW, TITLE).bind(ViewType.DESCRIPTION_VIEW, DESCRIPTION)
                .bind(ViewType.CALL_TO_ACTION_VIEW, CTA).bind(ViewType.ICON_VIEW, ICON)
                .bind(ViewType.MEDIA_VIEW, MEDIA).bind(ViewType.PRIVACY_ICON_VIEW, PRIVACY)));
        // Only onFailedToLoad is overridden for failures; a reasonless onFailed reaches it through
        // AbstractNativeAdListener with a null error, recorded as "failed: null".
        nativeAd.setListener(new AbstractNativeAdListener() {
            @Override
            public void onLoaded(AdClientNativeAd ad, boolean isLoaded) {
                events.add("loaded");
            }

            @Override
            public void onFailedToLoad(AdClientNativeAd ad, String error) {
                events.add("failed: " + error);
            }

            @Override
            public void onClicked(AdClientNativeAd ad) {
                events.add("clicked");
            }

            @Override
            public void onImpression(AdClientNativeAd ad) {
                events.add("impression");
            }
        });
    }

    private void add(View view, int id) {
        view.setId(id);
        layout.addView(view);
    }

    private <T extends View> T view(int id) {
        // findViewById also searches descendants, so bound views still resolve after an adapter
        // wraps them in its own container.
        return layout.findViewById(id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Loads the adapter, on whatever thread it asks for, until the listener hears the answer
    private void load(AbstractNativeAdAdapter adapter) throws Exception {
        // The adapter is loaded through the native ad it was built with.
        adapter.getNativeAd().load(adapter);
        // At most 500 rounds of idling plus a 10 ms sleep, about five seconds, ending as soon as
        // any event is recorded; this gives both main-looper tasks and background load threads
        // time to answer.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            idle();
            Thread.sleep(10);
        }
    }

    // The job: loaded, rendered into the layout, a click on the given view and the impression reported
    private void assertShownAndTracked(AbstractNativeAdAdapter adapter, int clickedId) throws Exception {
        assertShownAndTracked(adapter, clickedId, true);
    }

    /**
     * imageUrls is false for a network that fills the image views itself, whose image assets are
     * then not checked.
     */
    private void assertShownAndTracked(AbstractNativeAdAdapter adapter, int clickedId, boolean imageUrls) throws Exception {
        load(adapter);
        assertEquals("[loaded]", events.toString());
        nativeAd.renderView(layout);
        // Idling lets work posted during rendering run before the views are read.
        idle();
        assertEquals("Title", ((TextView) view(TITLE)).getText().toString());
        assertEquals("Description", ((TextView) view(DESCRIPTION)).getText().toString());
        assertEquals("OPEN_MARKET", ((TextView) view(CTA)).getText().toString());
        if (imageUrls) {
            assertEquals("file:/icon.png", nativeAd.getImageAsset(AssetType.ICON_IMAGE).getUrl());
            assertEquals("file:/image.png", nativeAd.getImageAsset(AssetType.MAIN_IMAGE).getUrl());
        }
        (clickedId == 0 ? layout : view(clickedId)).performClick();
        // An id of 0 has just clicked the whole layout instead of one bound view; idling lets
        // posted callbacks arrive.
        idle();
        // Each is expected exactly once, with the impression before the click.
        assertEquals("[loaded, impression, clicked]", events.toString());
    }

    private void assertNoFill(AbstractNativeAdAdapter adapter) throws Exception {
        load(adapter);
        // Only the first event is checked, and only for its "failed" prefix, so any reason is
        // accepted.
        assertTrue(events.toString(), events.get(0).startsWith("failed"));
    }

    private void assertOpened(String url) {
        // The opened link is read from the Intent that Robolectric records as the application's
        // next started activity.
        assertEquals(url, shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }

    private void consent(String consentStatus, String locationStatus) {
        // Either status may be null, which removes that key.
        activity.getSharedPreferences(ConsentInformationManager.PREFERENCES, 0).edit()
                .putString(ConsentInformationManager.CONSENT_STATUS, consentStatus)
                .putString(ConsentInformationManager.LOCATION_STATUS, locationStatus).commit();
    }

    @Test
    public void appnextRendersInsideItsNativeAdView() throws Exception {
        assertShownAndTracked(new AppnextNativeAdapter(activity, nativeAd, "appnext"), TITLE);
        // Appnext leaves a single NativeAdView as the layout's only child, so the bound views
        // found during the check must sit inside it.
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof NativeAdView);

        prepare(true);
        assertNoFill(new AppnextNativeAdapter(activity, nativeAd, "none"));
    }

    @Test
    public void avocarrotGetsConsentAndTargetingByTheConsentRule() throws Exception {
        // Personalized consent with no stored location.
        consent("PERSONALIZED", null);
        nativeAd.setParams(Collections.<ParamsType, Object>singletonMap(ParamsType.CATEGORIES, Collections.singletonList("games")));
        assertShownAndTracked(new AvocarrotNativeAdapter(activity, nativeAd, "avocarrot"), DESCRIPTION);
        assertTrue(Avocarrot.isConsentGiven());
        // Both the consent flag and the categories, as interests, must have reached the Avocarrot
        // SDK.
        assertEquals(Collections.singletonList("games"), Avocarrot.getInterests());
        view(PRIVACY).performClick();
        assertEquals("https://privacy.example/", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        // Opening the privacy page adds no listener event.
        assertEquals(3, events.size());

        prepare(true);
        // Unknown consent inside the EEA must leave consent not given.
        consent("UNKNOWN", "IN_EEA");
        assertNoFill(new AvocarrotNativeAdapter(activity, nativeAd, "none"));
        assertFalse(Avocarrot.isConsentGiven());
    }

    @Test
    public void facebookPutsItsOwnViewsIntoTheLayout() throws Exception {
        // Image URLs are not checked because Facebook puts its own views into the layout.
        assertShownAndTracked(new FacebookNativeAdapter(activity, nativeAd, "facebook", "NATIVE_AD"), CTA, false);
        assertTrue(((AdClientMediaView) view(MEDIA)).getThirdPartyMediaView() instanceof MediaView);
        assertTrue(((AdClientIconView) view(PRIVACY)).getThirdPartyIconView() instanceof AdChoicesView);

        prepare(true);
        // The banner-style format puts its AdIconView into the icon view and leaves the media view
        // without a network view.
        assertShownAndTracked(new FacebookNativeAdapter(activity, nativeAd, "facebook", "BANNER_NATIVE_AD"), TITLE, false);
        assertTrue(((AdClientIconView) view(ICON)).getThirdPartyIconView() instanceof AdIconView);
        assertFalse(((AdClientMediaView) view(MEDIA)).hasThirdPartyMediaView());

        prepare(false);
        // With a plain ImageView as the privacy view the load fails, and the message names the
        // required class through Class.toString.
        load(new FacebookNativeAdapter(activity, nativeAd, "facebook", "NATIVE_AD"));
        assertEquals("[failed: [Facebook] Required to use " + AdClientIconView.class + " class for PRIVACY_ICON_VIEW view type]",
                events.toString());

        prepare(true);
        assertNoFill(new FacebookNativeAdapter(activity, nativeAd, "none", "NATIVE_AD"));
    }

    @Test
    public void flurryRatesOnAFiveStarScaleAndLoadsAgainAfterDestroy() throws Exception {
        // A rating of 9/10 is expected as 9 / 10 × 5 = 4.5 stars.
        AdServer.find("flurry").rating = "9/10";
        assertShownAndTracked(new FlurryNativeAdapter(activity, nativeAd, "api-key", "flurry"), 0);
        assertEquals("4.5", nativeAd.getTextAsset(AssetType.RATING));

        // After destroy, a new layout, native ad and adapter must load and track again.
        nativeAd.destroy();
        prepare(true);
        assertShownAndTracked(new FlurryNativeAdapter(activity, nativeAd, "api-key", "flurry"), 0);

        prepare(true);
        // A missing privacy icon must not stop the load.
        AdServer.find("flurry").privacyIcon = null;
        load(new FlurryNativeAdapter(activity, nativeAd, "api-key", "flurry"));
        assertEquals("[loaded]", events.toString());

        prepare(true);
        assertNoFill(new FlurryNativeAdapter(activity, nativeAd, "api-key", "none"));
    }

    @Test
    public void moPubSendsTheCategoriesAsKeywordsAndOpensItsLinks() throws Exception {
        nativeAd.setParams(Collections.<ParamsType, Object>singletonMap(ParamsType.CATEGORIES, Arrays.asList("games", "news")));
        assertShownAndTracked(new MoPubNativeAdapter(activity, nativeAd, "mopub"), TITLE);
        // The categories are expected to arrive as one comma-joined string: games and news give
        // "games,news".
        assertEquals("games,news", AdServer.lastKeywords("mopub"));
        // The title click opened the ad's click URL.
        assertOpened("https://click.example/ad");
        view(PRIVACY).performClick();
        assertOpened("https://privacy.example/");

        prepare(true);
        assertNoFill(new MoPubNativeAdapter(activity, nativeAd, "none"));
    }

    @Test
    public void mobFoxLoadsOffTheMainThreadAndOpensItsLink() throws Exception {
        // The subclass records which thread load() runs on before delegating.
        assertShownAndTracked(new MobFoxNativeAdapter(activity, nativeAd, "mobfox") {
            @Override
            protected void load() throws Exception {
                loadThreads.add(Thread.currentThread());
                super.load();
            }
        }, ICON);
        // The load must not have run on the main looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), loadThreads.get(0));
        assertOpened("https://click.example/ad");

        prepare(true);
        // Without a main image and a call to action, the ad still loads and keeps its description.
        AdServer.find("mobfox").image = null;
        AdServer.find("mobfox").cta = null;
        load(new MobFoxNativeAdapter(activity, nativeAd, "mobfox"));
        assertEquals("[loaded]", events.toString());
        assertEquals("Description", nativeAd.getTextAsset(AssetType.DESCRIPTION_TEXT));

        prepare(true);
        assertNoFill(new MobFoxNativeAdapter(activity, nativeAd, "none"));
    }

    @Test
    public void pubnativeTracksItsViewAndOpensTheContentInfo() throws Exception {
        consent("PERSONALIZED", null);
        // With personalized consent, the age from the params is expected in Pubnative's targeting.
        nativeAd.setParams(Collections.<ParamsType, Object>singletonMap(ParamsType.AGE, 30));
        assertShownAndTracked(new PubnativeNativeAdapter(activity, nativeAd, "token", "pubnative"), 0);
        assertEquals(Integer.valueOf(30), Pubnative.getTargeting().age);
        view(PRIVACY).performClick();
        assertOpened("https://privacy.example/");

        prepare(true);
        nativeAd.load(new PubnativeNativeAdapter(activity, nativeAd, "token", "pubnative"));
        // Only one main-looper task runs before destroy; after full idling, no callback may reach
        // the listener.
        shadowOf(Looper.getMainLooper()).runOneTask();
        nativeAd.destroy();
        idle();
        assertEquals("[]", events.toString());

        prepare(true);
        assertNoFill(new PubnativeNativeAdapter(activity, nativeAd, "token", "none"));
    }

    @Test
    public void iconViewShowsNoLateImageOfAnAssetItNoLongerHolds() throws Exception {
        // A real 1×1 PNG on disk gives the background fetch something it can decode.
        File file = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AdClientIconView iconView = new AdClientIconView(activity);
        // This asset has only a URL, so showImage starts a fetch; the next asset, set at once, has
        // neither URL nor drawable and replaces the tag.
        iconView.setImageAsset(new ImageAsset(file.toURI().toString(), 0, 0));
        iconView.setImageAsset(new ImageAsset(null, 0, 0));
        // About a second of idling and sleeping lets the fetch finish and post its result.
        for (int i = 0; i < 100; i++) {
            idle();
            Thread.sleep(10);
        }
        // Child 0 is the icon view's ImageView; the late drawable must have been dropped by the
        // tag check.
        assertNull(((ImageView) iconView.getChildAt(0)).getDrawable());
    }

    @Test
    public void startAppLoadsOffTheMainThreadAndOpensItsLink() throws Exception {
        // The same thread recording as in the MobFox test.
        assertShownAndTracked(new StartAppNativeAdapter(activity, nativeAd) {
            @Override
            protected void load() throws Exception {
                loadThreads.add(Thread.currentThread());
                super.load();
            }
        }, MEDIA);
        assertNotSame(Looper.getMainLooper().getThread(), loadThreads.get(0));
        assertOpened("https://click.example/ad");

        prepare(true);
        // The StartApp adapter takes no id, so removing its registered ad is how this case gets no
        // fill.
        AdServer.remove("startapp");
        assertNoFill(new StartAppNativeAdapter(activity, nativeAd));
    }
}
