// Stand-in for the AppNext SDK's ad: a title and an image URL.
package com.appnext.appnextsdk.API;

public class AppnextAd {
    private final String adTitle;
    private final String imageURL;

    public AppnextAd(String adTitle, String imageURL) {
        this.adTitle = adTitle;
        this.imageURL = imageURL;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getImageURL() {
        return imageURL;
    }
}
