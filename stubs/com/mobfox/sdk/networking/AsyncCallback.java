// Stand-in for the MobFox SDK: the answer to a request.
package com.mobfox.sdk.networking;

public interface AsyncCallback {

    void onComplete(int responseCode);
}
