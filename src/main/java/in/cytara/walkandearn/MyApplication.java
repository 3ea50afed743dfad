package in.cytara.walkandearn;

import android.content.Context;

import b.s.a_2;
import b.s.b_2;

import com.facebook.ads.AudienceNetworkAds;

import f.b.v;
import f.b.y;

import app.prefs.PreferenceHelper;

public class MyApplication extends b_2 {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a_2.c(this);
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
        v.b(this);
        y.a_2 builder = new y.a_2();
        builder.a("steps.realm");
        builder.a(1L);
        builder.b();
        y realmConfiguration = builder.a();
        v.c(realmConfiguration);
        v.b(realmConfiguration);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
    }

}
