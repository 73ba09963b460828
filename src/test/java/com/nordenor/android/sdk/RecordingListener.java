/*
 * Records each ClientAdListener callback as a string, in arrival order, so tests can compare
 * events.toString() with an expected sequence.
 */
package com.nordenor.android.sdk;

import com.nordenor.android.sdk.listeners.ClientAdListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;

import java.util.ArrayList;
import java.util.List;

// Records what an AdClientView's listener hears
public class RecordingListener implements ClientAdListener {

	public final List<String> events = new ArrayList<String>();

	@Override
	public void onReceivedAd(AbstractAdClientView view) {
		events.add("received");
	}

	@Override
	public void onFailedToReceiveAd(AbstractAdClientView view, String error) {
		// A failure with a null reason is recorded as "failed: null".
		events.add("failed: " + error);
	}

	@Override
	public void onShowedAd(AbstractAdClientView view) {
		events.add("showed");
	}

	@Override
	public void onClickedAd(AbstractAdClientView view) {
		events.add("clicked");
	}
}
