// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (a Fabric kit; no member is
// called): it records and sends nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
