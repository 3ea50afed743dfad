// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignIn (called
// members only). The last signed-in account is the one read from the latest sign-in result Intent
// of this application (until sign-out); a Fit permission request is a plain Intent with action
// ACTION_REQUEST_PERMISSIONS. Scopes count as granted when the sign-in result listed them.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class GoogleSignIn {
    /** Stand-in only: the action of the sign-in Intent and the extras of its result Intent. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.stub.SIGN_IN";
    public static final String ACTION_REQUEST_PERMISSIONS = "com.google.android.gms.auth.stub.REQUEST_PERMISSIONS";
    public static final String EXTRA_ID = "com.google.android.gms.auth.stub.ID";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.stub.EMAIL";
    public static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.stub.DISPLAY_NAME";
    public static final String EXTRA_PHOTO_URL = "com.google.android.gms.auth.stub.PHOTO_URL";
    /** String[] of the scopes granted with the sign-in (see FitnessOptions for Fit's). */
    public static final String EXTRA_GRANTED_SCOPES = "com.google.android.gms.auth.stub.GRANTED_SCOPES";
    /** On the sign-in and permission Intents: what the app asked for. */
    public static final String EXTRA_SERVER_CLIENT_ID = "com.google.android.gms.auth.stub.SERVER_CLIENT_ID";
    public static final String EXTRA_REQUEST_EMAIL = "com.google.android.gms.auth.stub.REQUEST_EMAIL";
    public static final String EXTRA_SCOPES = "com.google.android.gms.auth.stub.SCOPES";

    private static Context application;
    private static GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return application != null && context.getApplicationContext() == application ? lastAccount : null;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return account != null && account.grantedScopes.containsAll(extension.getImpliedScopes());
    }

    public static void requestPermissions(Fragment fragment, int requestCode, GoogleSignInAccount account,
                                          GoogleSignInOptionsExtension extension) {
        Intent intent = new Intent(ACTION_REQUEST_PERMISSIONS)
                .putExtra(EXTRA_SCOPES, extension.getImpliedScopes().toArray(new String[0]));
        if (account != null) {
            intent.putExtra(EXTRA_ID, account.getId());
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    static void signedIn(GoogleSignInAccount account) {
        lastAccount = account;
        application = currentApplication();
    }

    /** The running application, which the account belongs to. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
