// Stand-in for the Pubnative SDK's ad model: a stand-in ad server's ad, tracked once its view is shown.
package net.pubnative.sdk.core.request;

import android.view.View;
import android.view.ViewGroup;

import adserver.AdServer;

public class PNAdModel {

    public interface Listener {

        void onPNAdImpression(PNAdModel model);

        void onPNAdClick(PNAdModel model);
    }

    private final AdServer.Ad ad;
    private Listener listener;
    private ViewGroup trackedView;

    PNAdModel(AdServer.Ad ad) {
        this.ad = ad;
    }

    public AdServer.Ad getAd() {
        return ad;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void startTracking(ViewGroup view) {
        trackedView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPNAdClick(PNAdModel.this);
            }
        });
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPNAdImpression(PNAdModel.this);
                }
            }
        });
    }

    public void stopTracking() {
        if (trackedView != null) {
            trackedView.setOnClickListener(null);
            trackedView = null;
        }
    }
}
