// Stand-in for Facebook Audience Network: shared helper of the stand-in, not a class of the real
// library. Callbacks go through the main looper, like the real SDK's.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

final class AdsStandIn {
    private AdsStandIn() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** An ad loads when the device is online; offline it fails with a network error. */
    static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    static AdError networkError() {
        return new AdError(AdError.NETWORK_ERROR_CODE, "Network Error");
    }
}
