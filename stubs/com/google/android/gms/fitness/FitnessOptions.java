// Stand-in for Google Fit's com.google.android.gms.fitness.FitnessOptions (called members only).
// Its scopes are those of its data types: ".../auth/fitness.activity.read", or ".write" for
// access type 1 (ACCESS_WRITE), which the host lists as granted in the Google sign-in result.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
    private final List<String> scopes;

    private FitnessOptions(List<String> scopes) {
        this.scopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public List<String> getImpliedScopes() {
        return new ArrayList<>(scopes);
    }

    public static final class Builder {
        private final List<String> scopes = new ArrayList<>();

        public Builder addDataType(DataType dataType, int accessType) {
            String scope = dataType.scope(accessType == 1);
            if (!scopes.contains(scope)) {
                scopes.add(scope);
            }
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(scopes);
        }
    }
}
