// Stand-in for the Facebook Audience Network SDK's AdChoices icon: a click opens the ad's privacy URL.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import adserver.AdServer;

public class AdChoicesView extends ImageView {

    public AdChoicesView(final Context context, final NativeAdBase nativeAd, boolean expandable) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdServer.open(context, nativeAd.ad.privacyUrl);
            }
        });
    }
}
