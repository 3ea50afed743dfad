// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInClient (called
// members only). The sign-in Intent is a plain Intent with action GoogleSignIn.ACTION_SIGN_IN; the
// host answers it with a result Intent carrying the account (extras named in GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN)
                .putExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID, options.serverClientId)
                .putExtra(GoogleSignIn.EXTRA_REQUEST_EMAIL, options.requestEmail);
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedIn(null);
        return Tasks.forResult(null);
    }
}
