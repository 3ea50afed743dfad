// Stand-in for the Facebook SDK's com.facebook.AccessToken (called members only). A token carries
// the Graph profile of its user, which the Graph "me" request answers from.
package com.facebook;

import org.json.JSONObject;

import java.util.Date;

public final class AccessToken {
    private static AccessToken current;
    private static Object currentApplication;

    private final String token;
    private final Date expires;
    final JSONObject profile;

    public AccessToken(String token, Date expires, JSONObject profile) {
        this.token = token;
        this.expires = expires;
        this.profile = profile;
    }

    /** The current token of the running application (one that started anew has none). */
    public static AccessToken getCurrentAccessToken() {
        return currentApplication == application() ? current : null;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
        currentApplication = application();
    }

    private static Object application() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public boolean isExpired() {
        return expires != null && new Date().after(expires);
    }
}
