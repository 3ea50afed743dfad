// Stand-in for io.realm.RealmObject (Realm Java): the base of the app's stored model classes.
// The in-memory Realm stand-in keeps such objects by reference, so no member is needed here.
package io.realm;

public abstract class RealmObject {
}
