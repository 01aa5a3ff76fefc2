/*
 * Static helpers for Google Mobile Ads banners and interstitials. The three addAndShowAdMob
 * overloads pass an activity's decor view, or a fragment's view, to the View version. That version
 * finds the banner with id adView, makes it visible and loads it, then hides it if loading fails.
 * Interstitials are created and start loading in one call, then shown later with a caller-supplied
 * listener.
 */
package ua.at.wallpaperslite.app.utils.ads;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import ua.at.wallpaperslite.R;
import ua.at.wallpaperslite.app.utils.L;

/**
 * Google AdMob helper class
 */
public class ADSHelper {

    private static final String LOG_TAG = "{ADSHelper}";
    /**
     * This holds the banner found by the most recent addAndShowAdMob(View) call, or null if that
     * layout had none. The banner listener reads this field, so it acts on whichever banner was
     * looked up last.
     */
    private static AdView adView;

    /**
     * Nothing happens when ads are disabled or the window has no decor view.
     */
    public static void addAndShowAdMob(Activity activity, boolean isADSEnabled) {
        if (isADSEnabled && activity.getWindow().getDecorView() != null) {
            addAndShowAdMob(activity.getWindow().getDecorView(), isADSEnabled);
        }
    }

    /**
     * getView is null before onCreateView and after onDestroyView, and the call is skipped in
     * those cases.
     */
    public static void addAndShowAdMob(Fragment fragment, boolean isADSEnabled) {
        if (isADSEnabled && fragment.getView() != null) {
            addAndShowAdMob(fragment.getView(), isADSEnabled);
        }
    }

    public static void addAndShowAdMob(View view, boolean show){
        // Lookup adView in the layout
        adView =(AdView) view.findViewById(R.id.adView);
        // If the layout has no adView, or show is false, the method returns without changing any
        // visibility.
        if(adView==null||(!show))return;
        // Request for ads
        AdRequest adRequest;
        adRequest=new AdRequest.Builder().build();
        if(adView!=null){
            // The banner is shown before the request finishes, and onAdLoaded sets it visible
            // again.
            adView.setVisibility(View.VISIBLE);
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdClosed() {
                    L.d(LOG_TAG, "onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The SDK error code is turned into text, and an unmapped code gives just
                    // "onAdFailedToLoad: ".
                    String errorReason = "onAdFailedToLoad: " + getErrorReason(errorCode);
                    L.d(LOG_TAG, errorReason);
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLeftApplication() {
                    L.d(LOG_TAG, "onAdLeftApplication");
                }

                @Override
                public void onAdOpened() {
                    L.d(LOG_TAG, "onAdOpened");
                }

                @Override
                public void onAdLoaded() {
                    L.d(LOG_TAG, "onAdLoaded");
                    adView.setVisibility(View.VISIBLE);
                }
            });
            adView.loadAd(adRequest);
        }else adView.setVisibility(View.GONE);
    }

    /**
     * Loading starts right away so the ad can be ready by the time showInterstitialAdAndBack is
     * called, and the caller keeps the returned object.
     */
    public static InterstitialAd initInterstitialAd(Context context, String id){
        InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(id);

        // Create ad request.
        AdRequest adRequest;
        adRequest=new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);
        return interstitial;
    }

    /**
     * The listener is set just before show, so the caller's callbacks apply to this display of the
     * interstitial.
     */
    public static void showInterstitialAdAndBack(InterstitialAd interstitial, AdListener adListener){
        interstitial.setAdListener(adListener);

        interstitial.show();
    }

    /**
     * Maps the four AdRequest error constants to text, and any other code returns an empty string.
     */
    private static String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }
}
