/*
 * Base for listeners that turn one network's callbacks into ClientAdListener events for a single
 * view. startTimer arms a watchdog on the main looper. If neither onReceivedAd nor
 * onFailedToReceiveAd runs within TIMEOUT_MILLIS, the watchdog reports a failure with its own
 * message. Both of those methods cancel the watchdog; show and click events leave it alone. An
 * event is dropped when the view has no ClientAdListener.
 */
package com.nordenor.android.sdk.listeners;

import android.os.Handler;
import android.os.Looper;

import com.nordenor.android.sdk.view.AbstractAdClientView;

// Base of the network listeners: passes each event on to the view's ClientAdListener
public abstract class BaseAdListener {

	// How long a load may go unanswered once startTimer() was called
	public static final long TIMEOUT_MILLIS = 15000;

	protected final AbstractAdClientView adClientView;
	/**
	 * The handler is bound to the main looper, so the timeout runs on the UI thread whatever
	 * thread called startTimer.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * The timeout goes through onFailedToReceiveAd, so a subclass override of that method hears
	 * timeouts too.
	 */
	private final Runnable timeout = new Runnable() {
		@Override
		public void run() {
			onFailedToReceiveAd(adClientView, "No answer from the network in time");
		}
	};

	public BaseAdListener(AbstractAdClientView adClientView) {
		this.adClientView = adClientView;
	}

	/**
	 * Calling this twice posts the runnable twice; one removeCallbacks in the receive or fail path
	 * cancels both.
	 */
	public void startTimer() {
		handler.postDelayed(timeout, TIMEOUT_MILLIS);
	}

	public void onReceivedAd(AbstractAdClientView view) {
		handler.removeCallbacks(timeout);
		if (view.getClientAdListener() != null) {
			view.getClientAdListener().onReceivedAd(view);
		}
	}

	/**
	 * Forwards the failure with a null error message.
	 */
	public void onFailedToReceiveAd(AbstractAdClientView view) {
		onFailedToReceiveAd(view, null);
	}

	public void onFailedToReceiveAd(AbstractAdClientView view, String error) {
		handler.removeCallbacks(timeout);
		if (view.getClientAdListener() != null) {
			view.getClientAdListener().onFailedToReceiveAd(view, error);
		}
	}

	public void onShowedAd(AbstractAdClientView view) {
		if (view.getClientAdListener() != null) {
			view.getClientAdListener().onShowedAd(view);
		}
	}

	public void onClickedAd(AbstractAdClientView view) {
		if (view.getClientAdListener() != null) {
			view.getClientAdListener().onClickedAd(view);
		}
	}
}
