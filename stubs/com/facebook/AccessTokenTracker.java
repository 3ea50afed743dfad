// Stand-in for the Facebook SDK's com.facebook.AccessTokenTracker (called members only). The
// stand-in's token changes only through LoginManager; it reports none to trackers.
package com.facebook;

public abstract class AccessTokenTracker {
    public AccessTokenTracker() {
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);
}
