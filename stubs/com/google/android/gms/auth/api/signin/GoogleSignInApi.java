// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInApi (called
// members only). The account is read from the result Intent that the sign-in screen returned
// (extras named in GoogleSignIn); without an account id there the result carries no account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public interface GoogleSignInApi {

    default GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(GoogleSignIn.EXTRA_ID) == null) {
            return new GoogleSignInResult(null);
        }
        String photo = data.getStringExtra(GoogleSignIn.EXTRA_PHOTO_URL);
        String[] scopes = data.getStringArrayExtra(GoogleSignIn.EXTRA_GRANTED_SCOPES);
        Set<String> granted = new HashSet<>(scopes == null ? Arrays.asList() : Arrays.asList(scopes));
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(GoogleSignIn.EXTRA_ID),
                data.getStringExtra(GoogleSignIn.EXTRA_EMAIL), data.getStringExtra(GoogleSignIn.EXTRA_DISPLAY_NAME),
                photo == null ? null : Uri.parse(photo), granted);
        GoogleSignIn.signedIn(account);
        return new GoogleSignInResult(account);
    }
}
