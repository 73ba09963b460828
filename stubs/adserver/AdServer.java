// Stand-in for the ad networks' servers: ads are put here by id, and the network stand-ins look them up.
package adserver;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class AdServer {

    private static final Map<String, Ad> ADS = new HashMap<>();
    private static final Map<String, String> KEYWORDS = new HashMap<>();

    public static class Ad {
        public String title, subtitle, description, cta, rating, icon, image, privacyIcon, video, clickUrl, privacyUrl;

        public Ad(String title, String description, String cta) {
            this.title = title;
            this.description = description;
            this.cta = cta;
        }
    }

    public static synchronized void put(String id, Ad ad) {
        ADS.put(id, ad);
    }

    public static synchronized void remove(String id) {
        ADS.remove(id);
    }

    // The ad for the id, or null: no fill
    public static synchronized Ad find(String id) {
        return ADS.get(id);
    }

    // A request that carries targeting keywords; the server keeps the last ones for each id
    public static synchronized Ad find(String id, String keywords) {
        KEYWORDS.put(id, keywords);
        return find(id);
    }

    public static synchronized String lastKeywords(String id) {
        return KEYWORDS.get(id);
    }

    // Network callbacks come later on the main looper
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static void open(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // The view a banner or an interstitial shows its ad in
    public static TextView adView(Context context, Ad ad) {
        TextView view = new TextView(context);
        view.setText(ad.title);
        return view;
    }

    // The plain shape a stand-in shows in place of a network's own icon or media: one solid colour, sized in dp
    public static GradientDrawable shape(Context context, int shape, int color, int widthDp, int heightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        drawable.setSize(Math.round(widthDp * density), Math.round(heightDp * density));
        return drawable;
    }
}
