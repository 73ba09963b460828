// Stand-in for the Pubnative SDK's request: loads its placement's ad from the stand-in ad server.
package net.pubnative.sdk.core.request;

import android.content.Context;

import adserver.AdServer;

public class PNRequest {

    public interface Listener {

        void onPNRequestLoadFinish(PNRequest request, PNAdModel ad);

        void onPNRequestLoadFail(PNRequest request, Exception exception);
    }

    public void start(Context context, String appToken, final String placementName, final Listener listener) {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                AdServer.Ad ad = AdServer.find(placementName);
                if (ad != null) {
                    listener.onPNRequestLoadFinish(PNRequest.this, new PNAdModel(ad));
                } else {
                    listener.onPNRequestLoadFail(PNRequest.this, new Exception("No fill"));
                }
            }
        });
    }
}
