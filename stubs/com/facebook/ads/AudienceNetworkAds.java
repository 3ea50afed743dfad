// Stand-in for Facebook Audience Network's com.facebook.ads.AudienceNetworkAds (called members
// only). The stand-in serves ads in the app's own process.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
