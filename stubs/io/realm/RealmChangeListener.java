// Stand-in for io.realm.RealmChangeListener (Realm Java): the real library needs native libraries
// and a bytecode transformer that cannot run here. Called members only.
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T t);
}
