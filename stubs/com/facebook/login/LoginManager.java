// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (called members only). Log-in
// starts a plain Intent with action ACTION_LOGIN for result (request code LOGIN_REQUEST_CODE); the
// host answers it with a result Intent carrying the token and the user's Graph profile as JSON
// (extras below). RESULT_CANCELED reports a cancel; an EXTRA_ERROR, or no token, reports an error.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class LoginManager {
    /** Stand-in only: the log-in Intent's action and request code, and its result's extras. */
    public static final String ACTION_LOGIN = "com.facebook.login.stub.LOGIN";
    public static final int LOGIN_REQUEST_CODE = 0xface;
    public static final String EXTRA_PERMISSIONS = "com.facebook.login.stub.PERMISSIONS";
    public static final String EXTRA_ACCESS_TOKEN = "com.facebook.login.stub.ACCESS_TOKEN";
    /** The user's Graph profile, a JSON object string, e.g. {"id","name","email","picture":{"data":{"url"}}}. */
    public static final String EXTRA_PROFILE = "com.facebook.login.stub.PROFILE";
    /** Optional: the token's expiry, in milliseconds since the epoch. */
    public static final String EXTRA_EXPIRES = "com.facebook.login.stub.EXPIRES";
    public static final String EXTRA_ERROR = "com.facebook.login.stub.ERROR";

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions)), LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE,
                (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    private boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED && (data == null || !data.hasExtra(EXTRA_ERROR))) {
            callback.onCancel();
            return true;
        }
        String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (token == null || data.hasExtra(EXTRA_ERROR)) {
            String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
            callback.onError(new FacebookException(error != null ? error : "Log-in returned no access token"));
            return true;
        }
        JSONObject profile;
        try {
            String json = data.getStringExtra(EXTRA_PROFILE);
            profile = json == null ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            callback.onError(new FacebookException(e.getMessage()));
            return true;
        }
        long expires = data.getLongExtra(EXTRA_EXPIRES, 0);
        AccessToken accessToken = new AccessToken(token, expires == 0 ? null : new Date(expires), profile);
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
        return true;
    }
}
