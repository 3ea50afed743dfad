// Stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd (pre-v20, called
// members only): a load reports loaded (failed when offline); show reports opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean online = AdsStandIn.isOnline(context);
        AdsStandIn.post(() -> {
            loaded = online;
            if (adListener == null) {
                return;
            }
            if (online) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(AdsStandIn.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** An interstitial shows once: it is no longer loaded afterwards. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdsStandIn.post(() -> {
            if (adListener != null) {
                adListener.onAdOpened();
            }
        });
        AdsStandIn.post(() -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
    }
}
