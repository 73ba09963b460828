/*
 * The four callbacks an app gets for an AdClientView's ad, forwarded by BaseAdListener; the error
 * string may be null.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;

// The app's listener of an AdClientView's ad
public interface ClientAdListener {

	void onReceivedAd(AbstractAdClientView view);

	void onFailedToReceiveAd(AbstractAdClientView view, String error);

	void onShowedAd(AbstractAdClientView view);

	void onClickedAd(AbstractAdClientView view);
}
