/*
 * Maps each ViewType to a view id in the app's ad layout. bind returns the binder so calls chain,
 * and binding a type again replaces its id.
 */
package com.nordenor.android.sdk.nativeads;

import android.view.View;

import java.util.EnumMap;
import java.util.Map;

// Tells which view of the app's ad layout shows what
public class AdClientNativeAdBinder {

    public enum ViewType {
        TITLE_VIEW,
        SUBTITLE_VIEW,
        DESCRIPTION_VIEW,
        RATING_VIEW,
        CALL_TO_ACTION_VIEW,
        ICON_VIEW,
        MEDIA_VIEW,
        PRIVACY_ICON_VIEW
    }

    private final View adLayout;
    /**
     * A type with no entry returns null from getViewId, which the renderer treats as unbound.
     */
    private final Map<ViewType, Integer> viewIds = new EnumMap<ViewType, Integer>(ViewType.class);

    public AdClientNativeAdBinder(View adLayout) {
        this.adLayout = adLayout;
    }

    public AdClientNativeAdBinder bind(ViewType type, int viewId) {
        viewIds.put(type, viewId);
        return this;
    }

    public View getAdLayout() {
        return adLayout;
    }

    public Integer getViewId(ViewType type) {
        return viewIds.get(type);
    }
}
