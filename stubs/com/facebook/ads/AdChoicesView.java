// Stand-in for the Facebook Audience Network SDK's AdChoices icon: the word AdChoices on a light blue box, darker
// while pressed; a click opens the ad's privacy URL.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import adserver.AdServer;

public class AdChoicesView extends TextView {

    public AdChoicesView(final Context context, final NativeAdBase nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(0xFF0D47A1);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed}, box(0xFF64B5F6));
        states.addState(new int[0], box(0xFFBBDEFB));
        setBackground(states);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdServer.open(context, nativeAd.ad.privacyUrl);
            }
        });
    }

    private static GradientDrawable box(int color) {
        GradientDrawable box = new GradientDrawable();
        box.setColor(color);
        return box;
    }
}
