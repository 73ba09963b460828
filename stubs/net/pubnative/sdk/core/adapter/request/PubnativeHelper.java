// Stand-in for the Pubnative SDK's helper: reads a loaded ad model and tracks its view.
package net.pubnative.sdk.core.adapter.request;

import android.view.ViewGroup;

import net.pubnative.sdk.core.request.PNAdModel;

public class PubnativeHelper {

    private PNAdModel adModel;

    public PNAdModel getAdModel() {
        return adModel;
    }

    public void setAdModel(PNAdModel adModel) {
        this.adModel = adModel;
    }

    public String getTitle() {
        return adModel.getAd().title;
    }

    public String getDescription() {
        return adModel.getAd().description;
    }

    public String getIconUrl() {
        return adModel.getAd().icon;
    }

    public String getBannerUrl() {
        return adModel.getAd().image;
    }

    public String getCallToAction() {
        return adModel.getAd().cta;
    }

    public float getStarRating() {
        return adModel.getAd().rating != null ? Float.parseFloat(adModel.getAd().rating) : 0;
    }

    public String getContentInfoImageUrl() {
        return adModel.getAd().privacyIcon;
    }

    public String getContentInfoClickUrl() {
        return adModel.getAd().privacyUrl;
    }

    public void startTracking(ViewGroup view) {
        adModel.startTracking(view);
    }

    public void stopTracking() {
        if (adModel != null) {
            adModel.stopTracking();
        }
    }
}
