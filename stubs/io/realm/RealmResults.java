// Stand-in for io.realm.RealmResults (Realm Java): the real library needs native libraries and a
// bytecode transformer that cannot run here. Called members only. A live list: after each
// committed write transaction its query runs again and its change listeners are called through
// the looper of the thread that made it, as with Realm; closing the Realm stops both.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final Handler handler;
    private volatile List<E> rows = new ArrayList<>();
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        synchronized (realm.store) {
            realm.store.liveResults.add(new WeakReference<RealmResults<?>>(this));
        }
    }

    void load() {
        rows = query.run();
    }

    // Results of the committing Realm see the write at once; the others on their looper.
    void onCommit(Realm committing) {
        if (committing == realm) {
            load();
        }
        handler.post(() -> {
            if (realm.isClosed()) {
                return;
            }
            load();
            for (RealmChangeListener<RealmResults<E>> listener : listeners) {
                listener.onChange(this);
            }
        });
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkIfValid();
        listeners.add(listener);
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }
}
