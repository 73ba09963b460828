// Stand-in for the Mintegral SDK: a preload of a unit id known to the stand-in ad server completes the plugin status.
package com.mintegral.msdk;

import java.util.Map;

import adserver.AdServer;

public class MIntegralSDK {

    public enum PLUGIN_LOAD_STATUS {
        INITIAL,
        COMPLETED
    }

    private volatile PLUGIN_LOAD_STATUS status = PLUGIN_LOAD_STATUS.INITIAL;

    public PLUGIN_LOAD_STATUS getStatus() {
        return status;
    }

    public void preload(Map<String, Object> properties) {
        boolean known = AdServer.find(String.valueOf(properties.get("unit_id"))) != null;
        status = known ? PLUGIN_LOAD_STATUS.COMPLETED : PLUGIN_LOAD_STATUS.INITIAL;
    }
}
