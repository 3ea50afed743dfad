// Stand-in for Facebook Audience Network's com.facebook.ads.NativeBannerAd (5.x, called members
// only): a load reports loaded (an error when offline). The ad has no creative: no advertiser text
// and no call to action, only the "Sponsored" label.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd implements Ad {
    private final Context context;
    private final String placementId;
    private NativeAdListener adListener;
    private boolean destroyed;
    private View registeredView;

    public NativeBannerAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        final boolean online = AdsStandIn.isOnline(context);
        AdsStandIn.post(() -> {
            if (destroyed || adListener == null) {
                return;
            }
            if (online) {
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, AdsStandIn.networkError());
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        unregisterView();
    }

    public String getAdCallToAction() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View view, AdIconView adIconView, List<View> clickableViews) {
        registeredView = view;
    }

    public void unregisterView() {
        registeredView = null;
    }
}
