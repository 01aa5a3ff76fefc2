// Stand-in for the AppNext SDK's ad request: the count is taken and not used, since no ads are served.
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {

    public AppnextAdRequest setCount(int count) {
        return this;
    }
}
