// Stand-in for Google Mobile Ads (com.google.android.gms.ads): shared helper of the stand-in, not a
// class of the real library. Callbacks go through the main looper, like the real SDK's.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class AdsStandIn {
    /** AdRequest.ERROR_CODE_NETWORK_ERROR of the real SDK. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdsStandIn() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** An ad loads when the device is online; offline it fails with the network error code. */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
