// Stand-in for the InMobi SDK's banner: loads its placement's ad from the stand-in ad server and shows it.
package com.inmobi.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import adserver.AdServer;

import java.util.Map;

public class InMobiBanner extends FrameLayout {

    public enum AnimationType {
        ANIMATION_OFF
    }

    public interface BannerAdListener {

        void onAdLoadSucceeded(InMobiBanner banner);

        void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);

        void onAdClicked(InMobiBanner banner);
    }

    private final long placementId;
    private BannerAdListener listener;

    public InMobiBanner(Activity activity, long placementId) {
        super(activity);
        this.placementId = placementId;
    }

    public void setAnimationType(AnimationType animationType) {
        // the stand-in never animates
    }

    public void setEnableAutoRefresh(boolean enabled) {
        // the stand-in never refreshes by itself
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setExtras(Map<String, String> extras) {
        // the stand-in ad server reads no extras
    }

    public void load() {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                AdServer.Ad ad = AdServer.find(String.valueOf(placementId));
                if (ad == null) {
                    listener.onAdLoadFailed(InMobiBanner.this, new InMobiAdRequestStatus("No fill"));
                    return;
                }
                View adView = AdServer.adView(getContext(), ad);
                adView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(InMobiBanner.this);
                    }
                });
                removeAllViews();
                addView(adView);
                listener.onAdLoadSucceeded(InMobiBanner.this);
            }
        });
    }

    public void pause() {
        // nothing runs in the stand-in's banner
    }

    public void resume() {
        // nothing runs in the stand-in's banner
    }
}
