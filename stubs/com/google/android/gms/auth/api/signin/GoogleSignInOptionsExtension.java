// Stand-in for Google Sign-In's GoogleSignInOptionsExtension: the scopes an extension (such as
// FitnessOptions) needs, as scope strings.
package com.google.android.gms.auth.api.signin;

import java.util.List;

public interface GoogleSignInOptionsExtension {
    List<String> getImpliedScopes();
}
