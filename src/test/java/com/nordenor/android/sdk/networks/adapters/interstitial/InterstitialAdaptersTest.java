/*
 * Drives the Flurry, InMobi and Mintegral wall interstitial adapters through InterstitialWrapper
 * and records what the AdClientView's listener hears. ShadowLooper.idleMainLooper advances the
 * main looper's clock, so timeouts are checked at exact simulated seconds without real waiting.
 * The tests check the order of events and, for the wall, the Intent that opens it.
 */
package com.nordenor.android.sdk.networks.adapters.interstitial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mintegral.msdk.out.MtgWallHandler;
import com.nordenor.android.sdk.RecordingListener;
import com.nordenor.android.sdk.listeners.InMobiInterstitialListener;
import com.nordenor.android.sdk.networks.adapters.FlurrySession;
import com.nordenor.android.sdk.networks.adapters.interstitial.wall.MintegralWallAdapter;
import com.nordenor.android.sdk.networks.adapters.interstitial.wall.MobvistaAdParams;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdaptersTest {

	private Activity activity;
	private AdClientView adClientView;
	/**
	 * A new instance per test gives each test an empty event list.
	 */
	private RecordingListener listener = new RecordingListener();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		adClientView = new AdClientView(activity);
		adClientView.setClientAdListener(listener);
		AdServer.put("interstitial", new AdServer.Ad("Interstitial title", null, null));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void flurryInterstitialIsFetchedAndShownOnlyWithASession() throws Exception {
		// The session is started before the wrapper is fetched.
		FlurrySession.init(activity, adClientView, listener, "api-key", "interstitial");
		InterstitialWrapper wrapper = FlurryInterstitialAdapter.getWrapper(activity, adClientView, "interstitial");
		idle();
		// showAd is called only after idling, once "received" has been delivered.
		wrapper.showAd();
		idle();
		assertEquals("[received, showed]", listener.events.toString());

		// After destroy, a new wrapper is shown with no idling in between, and both a load failure
		// and a display failure are expected.
		wrapper.destroy();
		wrapper = FlurryInterstitialAdapter.getWrapper(activity, adClientView, "interstitial");
		wrapper.showAd();
		assertEquals("[received, showed, failed: Error loading interstitial ad, failed: Error displaying interstitial ad]",
				listener.events.toString());
	}

	@Test
	public void inMobiInterstitialShowsOnlyWhenReadyAndTimesOutWithoutAnswer() throws Exception {
		AdServer.put("3003", new AdServer.Ad("InMobi title", null, null));
		InterstitialWrapper wrapper = InMobiInterstitialAdapter.getWrapper(activity, adClientView, 3003L, "manager");
		// Thirty simulated seconds let the first request answer before showAd.
		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
		wrapper.showAd();
		// A second wrapper for the same placement, with a null last argument, is shown at once
		// without waiting; the expected list holds exactly one null-reason failure and a second
		// "received".
		InMobiInterstitialAdapter.getWrapper(activity, adClientView, 3003L, null).showAd();
		idle();
		assertEquals("[received, failed: null, showed, received]", listener.events.toString());

		// A listener timer started with no request behind it tests the timeout: there is no event
		// at 14 simulated seconds, and the fifth event arrives by 15.
		new InMobiInterstitialListener(adClientView).startTimer();
		ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
		assertEquals(4, listener.events.size());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("failed: No answer from the network in time", listener.events.get(4));
	}

	@Test
	public void mintegralWallIsReadyOncePreloadedAndOpensWithTheTitleColour() throws Exception {
		// The same colour value is expected in both the title and the tab extras of the wall's
		// Intent.
		adClientView.setParams(Collections.<ParamsType, Object>singletonMap(ParamsType.TITLE_BACKGROUND_RES_ID, 0xff112233));
		InterstitialWrapper wrapper = MintegralWallAdapter.getWrapper(activity, adClientView, new MobvistaAdParams("interstitial"));
		// One simulated second is enough for the preload to report "received".
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		wrapper.showAd();
		assertEquals("[received, showed]", listener.events.toString());
		// The wall opens by starting an activity, and Robolectric records that Intent so its
		// action and extras can be read.
		Intent wall = shadowOf(activity).getNextStartedActivity();
		assertEquals(MtgWallHandler.ACTION_WALL, wall.getAction());
		assertEquals("interstitial", wall.getStringExtra("unit_id"));
		assertEquals(0xff112233, wall.getIntExtra("wall_title_background_color", 0));
		assertEquals(0xff112233, wall.getIntExtra("wall_tab_background_id", 0));

		// An unregistered unit id gets no answer in time: the null-reason failure arrives after 5
		// and by 6 simulated seconds.
		MintegralWallAdapter.getWrapper(activity, adClientView, new MobvistaAdParams("unknown"));
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(2, listener.events.size());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("failed: null", listener.events.get(2));
	}
}
