// Stand-in for the Mintegral SDK's offer wall: startWall opens the wall's screen with its properties as extras.
package com.mintegral.msdk.out;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MtgWallHandler {

    public static final String ACTION_WALL = "com.mintegral.msdk.WALL";

    private final Map<String, Object> properties;
    private final Context context;

    public MtgWallHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
        this.context = context;
    }

    public static Map<String, Object> getWallProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void startWall() {
        Intent intent = new Intent(ACTION_WALL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            intent.putExtra(property.getKey(), (Serializable) property.getValue());
        }
        context.startActivity(intent);
    }
}
