// Stand-in for io.realm.Realm (Realm Java): the real library needs Android's native libraries and a
// bytecode transformer, so it cannot run here. This is a small working in-memory database under the
// real names, with the members the app calls. One store per configuration name, shared by every
// Realm of the process; stored objects are kept by reference (as managed objects would be), so
// edits made to them persist. Writes need a write transaction, one at a time per store; a cancelled
// transaction puts back the stored objects' fields as they were at its start. Realm.init with a new
// application (a new process, e.g. each Robolectric test) starts with empty stores.
package io.realm;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> stores = new HashMap<>();
    private static final ThreadLocal<Map<String, Realm>> threadInstances = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    final RealmConfiguration configuration;
    final Store store;
    private int referenceCount;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (application != applicationContext) {
            stores.clear();
            applicationContext = application;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            if (defaultConfiguration == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            configuration = defaultConfiguration;
        }
        return getInstance(configuration);
    }

    // As in Realm, a thread gets the same open instance again for one configuration, counted so
    // that it closes with its last close().
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Store store;
        synchronized (Realm.class) {
            // Stores are keyed by configuration name alone, so two differing configurations with
            // one name share a store here, whereas Realm throws when one file is opened with
            // differing configurations.
            store = stores.get(configuration.name);
            if (store == null) {
                store = new Store();
                stores.put(configuration.name, store);
            }
        }
        Map<String, Realm> instances = threadInstances.get();
        Realm realm = instances.get(configuration.name);
        if (realm == null || realm.closed || realm.store != store) {
            realm = new Realm(configuration, store);
            instances.put(configuration.name, realm);
        }
        realm.referenceCount++;
        return realm;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        // Any class is accepted here and simply yields an empty table; Realm rejects a class that
        // is not part of the configuration's schema.
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        inTransaction = true;
        synchronized (store) {
            store.saveForCancel();
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        List<RealmResults<?>> changed = new ArrayList<>();
        synchronized (store) {
            store.dropSaved();
            for (Iterator<WeakReference<RealmResults<?>>> it = store.liveResults.iterator(); it.hasNext(); ) {
                RealmResults<?> results = it.next().get();
                if (results == null) {
                    it.remove();
                } else {
                    changed.add(results);
                }
            }
        }
        inTransaction = false;
        store.writeLock.unlock();
        for (RealmResults<?> results : changed) {
            results.onCommit(this);
        }
    }

    public void cancelTransaction() {
        checkInTransaction();
        synchronized (store) {
            store.restoreSaved();
        }
        inTransaction = false;
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E> E copyToRealm(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (store) {
            store.add(object);
        }
        // Unlike Realm, which returns a new managed copy, this stub stores and returns the given
        // object itself, so later edits to that object change stored data; copying an object that
        // is already stored adds nothing.
        return object;
    }

    public void deleteAll() {
        checkInTransaction();
        synchronized (store) {
            store.tables.clear();
            store.managed.clear();
        }
    }

    public boolean isEmpty() {
        checkIfValid();
        synchronized (store) {
            for (List<Object> table : store.tables.values()) {
                if (!table.isEmpty()) {
                    return false;
                }
            }
            return true;
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        if (closed) {
            return;
        }
        if (--referenceCount > 0) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        if (threadInstances.get().get(configuration.name) == this) {
            threadInstances.get().remove(configuration.name);
        }
    }

    /**
     * Only closing is checked here; Realm also throws when an instance is used from a thread other
     * than the one that opened it.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** The objects of one configuration name, by class, in the order they were added. */
    static final class Store {
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
        final ReentrantLock writeLock = new ReentrantLock();
        private Map<Class<?>, List<Object>> savedTables;
        private Map<Object, Object[]> savedFields;
        private Map<RealmList<?>, List<Object>> savedLists;

        synchronized List<Object> table(Class<?> clazz) {
            List<Object> table = tables.get(clazz);
            return table == null ? Collections.emptyList() : new ArrayList<>(table);
        }

        // Stores the object and, as copyToRealm does, the objects and lists it links to.
        void add(Object object) {
            if (!managed.add(object)) {
                return;
            }
            List<Object> table = tables.get(object.getClass());
            if (table == null) {
                table = new ArrayList<>();
                tables.put(object.getClass(), table);
            }
            table.add(object);
            for (Field field : fields(object.getClass())) {
                Object value = get(field, object);
                if (value instanceof RealmObject) {
                    add(value);
                } else if (value instanceof RealmList) {
                    RealmList<?> list = (RealmList<?>) value;
                    list.store = this;
                    for (Object element : list.data) {
                        add(element);
                    }
                }
            }
        }

        void saveForCancel() {
            savedTables = new LinkedHashMap<>();
            savedFields = new IdentityHashMap<>();
            savedLists = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                for (Object object : entry.getValue()) {
                    List<Field> fields = fields(object.getClass());
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = get(fields.get(i), object);
                        if (values[i] instanceof RealmList) {
                            savedLists.put((RealmList<?>) values[i], new ArrayList<Object>(((RealmList<?>) values[i]).data));
                        }
                    }
                    savedFields.put(object, values);
                }
            }
        }

        void dropSaved() {
            savedTables = null;
            savedFields = null;
            savedLists = null;
        }

        @SuppressWarnings("unchecked")
        void restoreSaved() {
            tables.clear();
            tables.putAll(savedTables);
            managed.clear();
            for (Map.Entry<Object, Object[]> entry : savedFields.entrySet()) {
                managed.add(entry.getKey());
                List<Field> fields = fields(entry.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    try {
                        fields.get(i).set(entry.getKey(), entry.getValue()[i]);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            for (Map.Entry<RealmList<?>, List<Object>> entry : savedLists.entrySet()) {
                ((RealmList<Object>) entry.getKey()).data.clear();
                ((RealmList<Object>) entry.getKey()).data.addAll(entry.getValue());
            }
            dropSaved();
        }

        private static final Map<Class<?>, List<Field>> fieldCache = new HashMap<>();

        static synchronized List<Field> fields(Class<?> clazz) {
            List<Field> fields = fieldCache.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                fieldCache.put(clazz, fields);
            }
            return fields;
        }

        static Object get(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
