// Stand-in for the AppNext SDK: no ads are served, so loadAds answers an empty list
// and a click on an ad can't open one. A test may set error to have the request fail.
package com.appnext.appnextsdk.API;

import android.content.Context;

import java.util.ArrayList;

public class AppnextAPI {
    public static String error;
    private AppnextAdListener adListener;
    private OnAdOpened onAdOpened;

    public interface AppnextAdListener {
        void onError(String error);
        void onAdsLoaded(ArrayList<AppnextAd> ads);
    }

    public interface OnAdOpened {
        void onError(String error);
        void adOpened();
    }

    public AppnextAPI(Context context, String placementId) {}

    public void setAdListener(AppnextAdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnAdOpenedListener(OnAdOpened onAdOpened) {
        this.onAdOpened = onAdOpened;
    }

    public void loadAds(AppnextAdRequest request) {
        if (adListener != null && error != null) adListener.onError(error);
        else if (adListener != null) adListener.onAdsLoaded(new ArrayList<AppnextAd>());
    }

    public void adClicked(AppnextAd ad) {
        if (onAdOpened != null) onAdOpened.onError("No ads served: " + ad.getAdTitle());
    }
}
