// Stand-in for the Facebook SDK's com.facebook.GraphRequest (called members only). The "me"
// request answers, through the main looper, from the profile that came with the token, keeping
// only the top-level names listed in the "fields" parameter (all of them when none is given).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final JSONObject me = answer();
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse()));
    }

    private JSONObject answer() {
        JSONObject profile = accessToken == null || accessToken.profile == null ? new JSONObject() : accessToken.profile;
        String fields = parameters.getString("fields");
        if (fields == null) {
            return profile;
        }
        JSONObject me = new JSONObject();
        for (String field : fields.split(",")) {
            String name = field.trim().split("[.{(]")[0];
            if (profile.has(name)) {
                try {
                    me.put(name, profile.get(name));
                } catch (JSONException ignored) {
                }
            }
        }
        return me;
    }
}
