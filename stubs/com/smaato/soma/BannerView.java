// Stand-in for the Smaato SDK's banner: loads its ad space's ad from the stand-in ad server and shows it.
package com.smaato.soma;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import adserver.AdServer;

public class BannerView extends FrameLayout {

    private final AdSettings adSettings = new AdSettings();
    private final UserSettings userSettings = new UserSettings();
    private AdListenerInterface adListener;
    private BannerStateListener bannerStateListener;

    public BannerView(Context context) {
        super(context);
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public void setAutoReloadEnabled(boolean enabled) {
        // the stand-in never reloads by itself
    }

    public void addAdListener(AdListenerInterface adListener) {
        this.adListener = adListener;
    }

    public void setBannerStateListener(BannerStateListener bannerStateListener) {
        this.bannerStateListener = bannerStateListener;
    }

    public void asyncLoadNewBanner() {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                AdServer.Ad ad = AdServer.find(String.valueOf(adSettings.getAdspaceId()));
                if (ad == null) {
                    adListener.onReceiveAd(BannerView.this, new ReceivedBanner("No fill"));
                    return;
                }
                View adView = AdServer.adView(getContext(), ad);
                adView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bannerStateListener.onWillOpenLandingPage(BannerView.this);
                    }
                });
                removeAllViews();
                addView(adView);
                adListener.onReceiveAd(BannerView.this, new ReceivedBanner(null));
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
