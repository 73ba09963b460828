// Stand-in for the Flurry SDK's banner: fetches the ad space's ad from the stand-in ad server and shows it in its frame.
package com.flurry.android.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adserver.AdServer;

public class FlurryAdBanner {

    private final Context context;
    private final ViewGroup frame;
    private final String adSpace;
    private FlurryAdBannerListener listener;
    private AdServer.Ad ad;

    public FlurryAdBanner(Context context, ViewGroup frame, String adSpace) {
        this.context = context;
        this.frame = frame;
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdBannerListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                ad = AdServer.find(adSpace);
                if (ad == null) {
                    listener.onError(FlurryAdBanner.this, FlurryAdErrorType.FETCH, 0);
                } else {
                    listener.onFetched(FlurryAdBanner.this);
                }
            }
        });
    }

    public void displayAd() {
        View adView = AdServer.adView(context, ad);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicked(FlurryAdBanner.this);
            }
        });
        frame.removeAllViews();
        frame.addView(adView);
    }

    public void destroy() {
        frame.removeAllViews();
    }
}
