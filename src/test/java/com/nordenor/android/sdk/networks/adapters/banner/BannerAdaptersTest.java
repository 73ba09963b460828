/*
 * Drives the Flurry, InMobi and Smaato banner adapters against ads registered in AdServer under ad
 * space or placement ids, with a RecordingListener on an AdClientView. Each test creates a wrapper
 * and idles the main looper so that posted work runs. It then checks the listener's event
 * sequence, the view placed in the AdClientView and that view's contents. Each test ends with one
 * or more failure cases.
 */
package com.nordenor.android.sdk.networks.adapters.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.epomapps.android.consent.ConsentInformationManager;
import com.nordenor.android.sdk.RecordingListener;
import com.nordenor.android.sdk.networks.adapters.FlurrySession;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.smaato.soma.BannerView;
import com.smaato.soma.UserSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class BannerAdaptersTest {

	private Activity activity;
	private AdClientView adClientView;
	/**
	 * JUnit builds a new test instance for each test, so every test starts with an empty event
	 * list.
	 */
	private RecordingListener listener = new RecordingListener();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		adClientView = new AdClientView(activity);
		adClientView.setClientAdListener(listener);
		// Every test can find an ad under "banner"; only the Flurry test asks for it.
		AdServer.put("banner", new AdServer.Ad("Banner title", null, null));
	}

	/**
	 * Reads the text of the ad view's first child, which the assertions expect to be a TextView.
	 */
	private static String text(View view) {
		return String.valueOf(((TextView) ((ViewGroup) view).getChildAt(0)).getText());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void flurryBannerShowsTheAdSpaceAdOnlyWithASession() throws Exception {
		FlurrySession.init(activity, adClientView, listener, "api-key", "banner");
		FrameLayout frame = new FrameLayout(activity);
		// The frame passed in is what the adapter places as the AdClientView's first child and
		// sizes.
		ViewWrapper wrapper = FlurryBannerAdapter.getWrapper(activity, adClientView, frame, "banner");
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("[received]", listener.events.toString());
		assertSame(frame, adClientView.getChildAt(0));
		// Under the xhdpi qualifier the density is 2.0, so 640 px is a banner 320 dp wide.
		assertEquals(640, frame.getLayoutParams().width);
		assertEquals("Banner title", text(frame));
		// The click is what puts "clicked" second in the final event list.
		frame.getChildAt(0).performClick();

		wrapper.destroy();
		// A second ad space, registered after destroy, checks that ads are picked by ad space
		// name.
		AdServer.put("sports-top", new AdServer.Ad("Sports title", null, null));
		FlurrySession.init(activity, adClientView, listener, "api-key", "sports-top");
		frame = new FrameLayout(activity);
		wrapper = FlurryBannerAdapter.getWrapper(activity, adClientView, frame, "sports-top");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Sports title", text(frame));

		wrapper.destroy();
		// With an empty key, the "No session" failure comes from FlurrySession.init, which reports
		// it when no session is active after the call. getWrapper is still called and reports its
		// own display failure, and the list is checked without idling.
		FlurrySession.init(activity, adClientView, listener, "", "banner");
		FlurryBannerAdapter.getWrapper(activity, adClientView, new FrameLayout(activity), "banner");
		assertEquals("[received, clicked, received, failed: [FLURRY] No session for ad space banner, failed: Error displaying banner ad]",
				listener.events.toString());
	}

	@Test
	public void inMobiBannerGetsItsPlacementAd() throws Exception {
		AdServer.put("1001", new AdServer.Ad("InMobi title", null, null));
		ViewWrapper wrapper = InMobiBannerAdapter.getWrapper(activity, adClientView, 1001L, "manager");
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(wrapper.getView(), adClientView.getChildAt(0));
		assertEquals("InMobi title", text(wrapper.getView()));

		// Placement 1002 has no registered ad, so this call ends in "No fill"; it also passes a
		// null last argument.
		InMobiBannerAdapter.getWrapper(activity, adClientView, 1002L, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[received, failed: No fill]", listener.events.toString());
	}

	@Test
	public void smaatoBannerTakesBackgroundAndCustomParamsWhenConsentAllows() throws Exception {
		// All targeting values go in through setParams; the assertions expect age, gender and
		// keywords to reach UserSettings, and the keywords only while consent allows.
		Map<ParamsType, Object> params = new HashMap<ParamsType, Object>();
		params.put(ParamsType.VIEW_BACKGROUND, 0xff00ff00);
		params.put(ParamsType.AGE, 30);
		params.put(ParamsType.GENDER, "female");
		params.put(ParamsType.KEYWORDS, "sport");
		adClientView.setParams(params);
		AdServer.put("2002", new AdServer.Ad("Smaato title", null, null));
		// Only the consent status is written; the location key stays unset.
		consent("PERSONALIZED");

		BannerView bannerView = (BannerView) SmaatoBannerAdapter.getWrapper(activity, adClientView, AdType.BANNER_300X250, 1, 2002).getView();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[received]", listener.events.toString());
		assertEquals("Smaato title", text(bannerView));
		assertEquals(0xff00ff00, ((ColorDrawable) bannerView.getBackground()).getColor());
		UserSettings userSettings = bannerView.getUserSettings();
		assertEquals(30, userSettings.getAge());
		assertEquals(UserSettings.Gender.FEMALE, userSettings.getUserGender());
		assertEquals("sport", userSettings.getKeywordList());

		// Under non-personalized consent the keyword list must stay null.
		consent("NON_PERSONALIZED");
		bannerView = (BannerView) SmaatoBannerAdapter.getWrapper(activity, adClientView, AdType.BANNER_320X50, 1, 2002).getView();
		assertNull(bannerView.getUserSettings().getKeywordList());
		// A null ad type yields no wrapper and, as the final event list shows, no listener event.
		assertNull(SmaatoBannerAdapter.getWrapper(activity, adClientView, null, 1, 2002));

		// Placement 2003 has no registered ad.
		SmaatoBannerAdapter.getWrapper(activity, adClientView, AdType.BANNER_320X50, 1, 2003);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[received, received, failed: No fill]", listener.events.toString());
	}

	/**
	 * Writes only the consent status, leaving any stored location as it is.
	 */
	private void consent(String status) {
		activity.getSharedPreferences(ConsentInformationManager.PREFERENCES, 0).edit()
				.putString(ConsentInformationManager.CONSENT_STATUS, status).commit();
	}
}
