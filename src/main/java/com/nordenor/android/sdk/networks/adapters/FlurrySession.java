package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.nordenor.android.sdk.listeners.ClientAdListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;

import java.util.concurrent.atomic.AtomicBoolean;

public class FlurrySession {

	public static final AtomicBoolean sessionStarted = new AtomicBoolean(false);

	// Starts the Flurry session with the API key whenever none is active; a session that can't start is reported to the listener, if any
	public static void init(Context context, AbstractAdClientView adClientView, ClientAdListener listener,
							String apiKey, String adSpaceName) {
		if (!FlurryAgent.isSessionActive()) {
			FlurryAgent.init(context, apiKey);
			FlurryAgent.onStartSession(context);
		}
		sessionStarted.set(FlurryAgent.isSessionActive());
		if (!sessionStarted.get() && listener != null) {
			listener.onFailedToReceiveAd(adClientView, "[FLURRY] No session for ad space " + adSpaceName);
		}
	}
}
