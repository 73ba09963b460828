// Stand-in for the MobFox SDK's request params; the stand-in ad server reads none.
package com.mobfox.sdk.networking;

public class RequestParams {

    public void setParam(String name, String value) {
    }
}
