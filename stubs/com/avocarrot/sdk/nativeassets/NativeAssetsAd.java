// Stand-in for the Avocarrot SDK's native ad: loads its placement's ad from the stand-in ad server.
package com.avocarrot.sdk.nativeassets;

import android.content.Context;
import android.view.View;

import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;

import java.util.ArrayList;
import java.util.List;

import adserver.AdServer;

public class NativeAssetsAd {

    private final Context context;
    private final String placementId;
    private final List<View> registeredViews = new ArrayList<>();
    private NativeAssetsAdCallback callback;
    private AdServer.Ad ad;

    NativeAssetsAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    void load() {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                ad = AdServer.find(placementId);
                if (ad != null) {
                    callback.onAdLoaded(NativeAssetsAd.this, new NativeAssets(ad));
                } else {
                    callback.onAdFailed(NativeAssetsAd.this, ResponseStatus.NO_FILL);
                }
            }
        });
    }

    public void setCallback(NativeAssetsAdCallback callback) {
        this.callback = callback;
    }

    public void registerAdChoiceViewForClick(View adChoiceView) {
        registeredViews.add(adChoiceView);
        adChoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdServer.open(context, ad.privacyUrl);
            }
        });
    }

    public void registerViewsForClick(List<View> views) {
        for (View view : views) {
            registeredViews.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onAdClicked(NativeAssetsAd.this);
                }
            });
        }
    }

    public void registerViewForImpression(View view) {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdOpened(NativeAssetsAd.this);
                }
            }
        });
    }

    public void unregisterViews() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public void destroy() {
        ad = null;
    }
}
