// Stand-in for Firebase Messaging's com.google.firebase.messaging.FirebaseMessaging (called
// members only). Enabling auto-init gives the installed app its push token: the first time, a new
// random token is kept in the app's shared preferences (file FILE) and handed to the app's
// messaging service by starting it with FirebaseMessagingService.ACTION_NEW_TOKEN (the manifest's
// intent filters pick the service).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseMessaging {
    static final String FILE = "com.google.firebase.messaging.stub";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private boolean autoInitEnabled;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
        Context app = application();
        if (!enable || app == null) {
            return;
        }
        SharedPreferences prefs = app.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (prefs.getString("token", null) == null) {
            String token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
            app.startService(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                    .setPackage(app.getPackageName())
                    .putExtra(FirebaseMessagingService.EXTRA_TOKEN, token));
        }
    }

    /** The running application, as the real library has it from its start-up provider. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
