/*
 * Finds views of an ad layout by the ids the binder holds. Those views are used for rendering, for
 * click listeners and for type checks.
 */
package com.nordenor.android.sdk.nativeads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

// Finds the bound views of the app's ad layout
public class AdClientBaseRenderer {

    private final AdClientNativeAdBinder binder;

    public AdClientBaseRenderer(AdClientNativeAdBinder binder) {
        this.binder = binder;
    }

    public View getViewByType(View container, AdClientNativeAdBinder.ViewType type) {
        Integer viewId = binder.getViewId(type);
        // An unbound type returns null without a lookup; a bound id missing from the container
        // also gives null.
        return viewId != null ? container.findViewById(viewId) : null;
    }

    // The bound views but the privacy icon
    public List<View> getClickableViews(View container) {
        List<View> clickableViews = new ArrayList<View>();
        // The list follows enum order (title, subtitle, description and so on), leaving out
        // unbound and missing views.
        for (AdClientNativeAdBinder.ViewType type : AdClientNativeAdBinder.ViewType.values()) {
            View view = getViewByType(container, type);
            if (view != null && type != AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW) {
                clickableViews.add(view);
            }
        }
        return clickableViews;
    }

    /**
     * Every bound view except the privacy icon gets the same listener.
     */
    public void setOnClickListener(View container, View.OnClickListener listener) {
        for (View view : getClickableViews(container)) {
            view.setOnClickListener(listener);
        }
    }

    public boolean isViewBound(AdClientNativeAdBinder.ViewType type) {
        return binder.getViewId(type) != null;
    }

    public boolean isViewByTypeInstanceOf(AdClientNativeAdBinder.ViewType type, Class<?> viewClass) {
        // This checks the binder's own layout, not a passed container; isInstance is false for
        // null, so an unbound or missing view gives false.
        return viewClass.isInstance(getViewByType(binder.getAdLayout(), type));
    }
}
