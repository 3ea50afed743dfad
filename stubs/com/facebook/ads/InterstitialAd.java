// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd (5.x, called members
// only): a load reports loaded (an error when offline); show reports displayed, then dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        final boolean online = AdsStandIn.isOnline(context);
        AdsStandIn.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = online;
            if (adListener == null) {
                return;
            }
            if (online) {
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, AdsStandIn.networkError());
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows once: the ad is no longer loaded afterwards. Returns false when nothing is loaded. */
    public boolean show() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        AdsStandIn.post(() -> {
            if (adListener != null) {
                adListener.onInterstitialDisplayed(this);
                adListener.onLoggingImpression(this);
            }
        });
        AdsStandIn.post(() -> {
            if (adListener != null) {
                adListener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
