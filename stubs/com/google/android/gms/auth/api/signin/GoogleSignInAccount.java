// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInAccount (called
// members only).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.util.Set;

/**
 * Not Parcelable, unlike the real account, so it cannot go into a Bundle.
 */
public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;
    final Set<String> grantedScopes;

    GoogleSignInAccount(String id, String email, String displayName, Uri photoUrl, Set<String> grantedScopes) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.grantedScopes = grantedScopes;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
