/*
 * Sets up process-wide services when the app starts. Multidex is installed on attach. onCreate
 * then initialises preferences, a default Realm database file named steps.realm and the ads SDK,
 * in that order. WorkManager takes its configuration from this class.
 */
package in.cytara.walkandearn;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;

import com.facebook.ads.AudienceNetworkAds;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import app.prefs.PreferenceHelper;

public class MyApplication extends MultiDexApplication implements Configuration.Provider {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate runs, so classes stored in them can
        // load during startup.
        MultiDex.install(this);
    }


    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initialize  preferenceHelper
        PreferenceHelper.init(getApplicationContext(), "in.cytara.walkandearn");

        // Realm
        Realm.init(this);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("steps.realm");
        builder.schemaVersion(1L);
        // When the stored schema does not match, the file is wiped instead of failing for lack of
        // a migration, so existing records are lost.
        builder.deleteRealmIfMigrationNeeded();
        RealmConfiguration realmConfiguration = builder.build();
        Realm.setDefaultConfiguration(realmConfiguration);
        // Opens the configured Realm once at startup; the returned instance is not kept.
        Realm.getInstance(realmConfiguration);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
    }

    /**
     * WorkManager starts on first use with this configuration (DataSyncWorker's periodic upload).
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Default settings: no custom worker factory or executor is supplied.
        return new Configuration.Builder().build();
    }
}
