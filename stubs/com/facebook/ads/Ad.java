// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (called members only).
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
