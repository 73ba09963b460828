// Stand-in for the MobFox SDK's request: a GET of the URL off the main thread.
package com.mobfox.sdk.networking;

import java.net.HttpURLConnection;
import java.net.URL;

public class MobFoxRequest {

    private final String url;

    public MobFoxRequest(String url) {
        this.url = url;
    }

    public void get(final AsyncCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int responseCode = -1;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    responseCode = connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    // the tracker was not reached
                }
                if (callback != null) {
                    callback.onComplete(responseCode);
                }
            }
        }).start();
    }
}
