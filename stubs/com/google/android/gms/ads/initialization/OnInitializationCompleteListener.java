// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (called members only).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
