/*
 * Checks ConnectionChecker.isTargetingAllowed against consent and location values stored in the
 * consent preferences. The cases allow targeting for PERSONALIZED consent, and for UNKNOWN consent
 * outside the EEA, and deny it otherwise, including when no status is stored.
 */
package com.nordenor.android.sdk.managers;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.epomapps.android.consent.ConsentInformationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionCheckerTest {

	@Test
	public void targetingNeedsConsentOrAnUnknownConsentOutsideTheEea() {
		Context context = RuntimeEnvironment.getApplication();
		String[][] cases = {
				{null, null, "false"},
				{"PERSONALIZED", "IN_EEA", "true"},
				{"NON_PERSONALIZED", "NOT_IN_EEA", "false"},
				{"UNKNOWN", "NOT_IN_EEA", "true"},
				{"UNKNOWN", "IN_EEA", "false"},
		};
		for (String[] c : cases) {
			// Both keys are rewritten for every case, and putString with null removes a key, so no
			// case sees the previous case's values.
			context.getSharedPreferences(ConsentInformationManager.PREFERENCES, 0).edit()
					.putString(ConsentInformationManager.CONSENT_STATUS, c[0])
					.putString(ConsentInformationManager.LOCATION_STATUS, c[1]).commit();
			assertEquals(c[0] + " " + c[1], Boolean.valueOf(c[2]), ConnectionChecker.isTargetingAllowed(context));
		}
	}
}
