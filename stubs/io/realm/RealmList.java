// Stand-in for io.realm.RealmList (Realm Java): the real library needs native libraries and a
// bytecode transformer that cannot run here. A list of model objects; once its owner is stored
// (copyToRealm), it is managed: changing it needs a write transaction, and objects added to it are
// stored too, as in Realm.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    final List<E> data = new ArrayList<>();
    Realm.Store store;

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return data.get(location);
    }

    @Override
    public int size() {
        return data.size();
    }

    @Override
    public void add(int location, E object) {
        if (store == null) {
            data.add(location, object);
            return;
        }
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        synchronized (store) {
            data.add(location, object);
            store.add(object);
        }
    }
}
