/*
 * Holds every store of the process in a static map keyed by file path. Each store keeps model
 * objects in class tables with a primary-key index, extra values for fields the class lacks, and a
 * journal of the adds and deletes of the open write transaction. Unlike Realm, whose managed
 * objects are generated proxies that read the native file, the stored object here is the model
 * instance itself, so reading or writing its fields goes straight to the Java object.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmFileException;

/**
 * Stand-in for the Realm database file that Realm Java keeps through its native core: one
 * in-memory store per configuration path, read from the file there when first opened (load),
 * holding the model objects themselves, class by class, with the schema (fields, primary key,
 * indexes) read from the model classes and changed by migrations. Objects stored here are the "managed" ones: a setter called on them changes the
 * stored data.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** Model classes met in this process, by Realm class name (the simple name). */
    private static final Map<String, Class<?>> KNOWN = new ConcurrentHashMap<>();

    final String path;
    volatile long schemaVersion = -1;
    final ReentrantLock writeLock = new ReentrantLock();
    volatile long version;

    private final Map<String, ClassTable> tables = new LinkedHashMap<>();
    private final Map<Object, ClassTable> managed = new IdentityHashMap<>();
    private final Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
    // what the open write transaction added and deleted, to undo on cancel and to clear links
    private final List<Object> journalAdded = new ArrayList<>();
    private final List<Object[]> journalDeleted = new ArrayList<>();

    final Map<Thread, Realm> typedInstances = new HashMap<>();
    final Map<Thread, DynamicRealm> dynamicInstances = new HashMap<>();

    private RealmStore(String path) {
        this.path = path;
    }

    static synchronized RealmStore of(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new RealmStore(configuration.getPath());
            STORES.put(configuration.getPath(), store);
        }
        return store;
    }

    static synchronized RealmStore existing(RealmConfiguration configuration) {
        return STORES.get(configuration.getPath());
    }

    /** The store that manages an object, or (deleted) managed it; null for unmanaged objects. */
    static RealmStore storeOf(Object object) {
        final List<RealmStore> stores;
        synchronized (RealmStore.class) {
            stores = new ArrayList<>(STORES.values());
        }
        for (RealmStore store : stores) {
            if (store.isManaged(object) || store.isDeleted(object)) {
                return store;
            }
        }
        return null;
    }

    /** Model classes as Realm names them: by simple name. */
    static String className(Class<?> type) {
        return type.getSimpleName();
    }

    // ---------------------------------------------------------------- opening and versions

    /** Sets the schema version of a new store, or migrates an older one to the configured one. */
    void open(RealmConfiguration configuration) {
        // at its version the store opens without waiting for another thread's write transaction, as Realm does
        if (schemaVersion == configuration.getSchemaVersion()) return;
        writeLock.lock();
        try {
            final long wanted = configuration.getSchemaVersion();
            if (schemaVersion < 0) {
                schemaVersion = wanted;
                load(new File(path));
                return;
            }
            if (schemaVersion > wanted) {
                throw new IllegalArgumentException("Provided schema version " + wanted
                        + " is less than last set version " + schemaVersion + ".");
            }
            if (schemaVersion == wanted) {
                return;
            }
            final RealmMigration migration = configuration.getMigration();
            if (migration == null) {
                throw new io.realm.exceptions.RealmMigrationNeededException(path,
                        "Migration is required due to the following errors:\n- Schema version changed from "
                                + schemaVersion + " to " + wanted + ".");
            }
            final DynamicRealm realm = new DynamicRealm(this, configuration);
            realm.beginTransaction();
            try {
                migration.migrate(realm, schemaVersion, wanted);
                schemaVersion = wanted;
                realm.commitTransaction();
            } finally {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                realm.closeNow();
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Reads the objects of the store's file, as Realm opens its file: a JSON object that names each
     * model class (by its full name) with the list of its objects, field name to value. A missing or
     * empty file gives an empty store.
     */
    private synchronized void load(File file) {
        if (file.length() == 0) {
            return;
        }
        try {
            // The file is parsed as JSON text, unlike a Realm file, which is in Realm's own binary
            // format; a file in any other format fails here with RealmFileException.
            final JSONObject classes = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> names = classes.keys(); names.hasNext(); ) {
                final String name = names.next();
                final ClassTable table = tableFor(Class.forName(name, true, RealmStore.class.getClassLoader()));
                final JSONArray objects = classes.getJSONArray(name);
                for (int i = 0; i < objects.length(); i++) {
                    final JSONObject values = objects.getJSONObject(i);
                    final Object row = newInstance(table.type);
                    for (Iterator<String> fields = values.keys(); fields.hasNext(); ) {
                        final String field = fields.next();
                        set(table, row, field, values.get(field));
                    }
                    add(table, row);
                }
            }
            journalAdded.clear();
        } catch (IOException | JSONException | ClassNotFoundException e) {
            throw new RealmFileException("Unable to open a realm at path '" + path + "': " + e.getMessage());
        }
    }

    synchronized boolean hasOpenInstances() {
        return !typedInstances.isEmpty() || !dynamicInstances.isEmpty();
    }

    /** Drops every class and object, as deleting the Realm file does. */
    synchronized void clear() {
        for (Object row : managed.keySet()) {
            deleted.add(row);
        }
        managed.clear();
        tables.clear();
        schemaVersion = -1;
        version++;
    }

    // ---------------------------------------------------------------- transactions

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    synchronized void beginJournal() {
        journalAdded.clear();
        journalDeleted.clear();
    }

    /**
     * Ends a write transaction: unmanaged objects linked from managed ones are copied in (as a
     * managed object's setter does), links to deleted objects are cleared, and the version moves.
     */
    synchronized void commitJournal() {
        // Links are fixed only here, at commit. Until then a managed object's link field still
        // holds the unmanaged object assigned to it, whereas a Realm proxy's setter copies such an
        // object into the Realm at once, and reads give the managed copy.
        final Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object[] entry : journalDeleted) {
            gone.add(entry[1]);
        }
        for (ClassTable table : new ArrayList<>(tables.values())) {
            if (!table.hasLinks()) {
                continue;
            }
            for (Object row : new ArrayList<>(table.rows)) {
                for (FieldSpec spec : table.fields.values()) {
                    if (spec.type == RealmFieldType.OBJECT) {
                        final Object value = get(table, row, spec.name);
                        if (value == null) {
                            continue;
                        }
                        // Links to objects deleted in this transaction are nulled only now; Realm
                        // nulls them as soon as the object is deleted, so within the transaction
                        // this stub still returns the deleted object.
                        if (gone.contains(value)) {
                            set(table, row, spec.name, null);
                        } else if (!managed.containsKey(value)) {
                            set(table, row, spec.name, copyIn(value, true, new IdentityHashMap<>()));
                        }
                    } else if (spec.type == RealmFieldType.LIST) {
                        final Object value = get(table, row, spec.name);
                        if (value == null) {
                            set(table, row, spec.name, new RealmList<>(this, spec.linkedClass));
                        } else if (((RealmList<?>) value).store != this) {
                            set(table, row, spec.name, managedList((RealmList<?>) value, spec.linkedClass, gone));
                        } else if (spec.linkedClass != null) {
                            mendList((RealmList<?>) value, gone);
                        }
                    }
                }
            }
        }
        for (Object[] entry : journalDeleted) {
            ((ClassTable) entry[0]).extras.remove(entry[1]);
        }
        journalAdded.clear();
        journalDeleted.clear();
        version++;
    }

    /** Drops deleted objects from a managed list and copies in the unmanaged ones added to it. */
    @SuppressWarnings("unchecked")
    private void mendList(RealmList<?> list, Set<Object> gone) {
        final List<Object> items = (List<Object>) list.items();
        for (int i = items.size() - 1; i >= 0; i--) {
            final Object element = items.get(i);
            // Deleted objects also stay in managed lists until commit, whereas Realm removes them
            // from lists at deletion.
            if (gone.contains(element)) {
                items.remove(i);
            } else if (element instanceof RealmModel && !managed.containsKey(element)) {
                items.set(i, copyIn(element, hasKey(element), new IdentityHashMap<>()));
            }
        }
    }

    /** Undoes the objects that the open transaction added and deleted. */
    synchronized void rollbackJournal() {
        // Only added and deleted objects are undone: field values written during the transaction
        // stay on the stored objects, unlike Realm, whose cancelTransaction() reverts every change
        // made since beginTransaction().
        for (Object row : journalAdded) {
            final ClassTable table = managed.remove(row);
            if (table != null) {
                removeIdentity(table.rows, row);
                table.unindex(this, row);
                table.extras.remove(row);
            }
            deleted.add(row);
        }
        for (int i = journalDeleted.size() - 1; i >= 0; i--) {
            final ClassTable table = (ClassTable) journalDeleted.get(i)[0];
            final Object row = journalDeleted.get(i)[1];
            deleted.remove(row);
            managed.put(row, table);
            table.rows.add(row);
            table.index(this, row);
        }
        journalAdded.clear();
        journalDeleted.clear();
        version++;
    }

    /** Brings every open instance of this store to the new version and calls its listeners. */
    void notifyInstances(BaseRealm committer) {
        final List<BaseRealm> instances;
        synchronized (this) {
            instances = new ArrayList<>(typedInstances.values());
            instances.addAll(dynamicInstances.values());
        }
        for (final BaseRealm realm : instances) {
            final Looper looper = realm.looper;
            if (looper != null) {
                new Handler(looper).post(realm::deliverChanges);
            } else if (realm == committer) {
                realm.deliverChanges();
            } else {
                // Here an instance on a thread without a Looper sees the new version at once.
                // Realm does not auto-refresh such instances, which keep their version until
                // refresh() or a new write transaction.
                realm.seenVersion = version;
            }
        }
    }

    // ---------------------------------------------------------------- classes

    /** The table of a model class, made (with the schema read from the class) on first use. */
    synchronized ClassTable tableFor(Class<?> type) {
        if (type == null || !RealmModel.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException(type + " is not part of the schema for this Realm");
        }
        KNOWN.put(className(type), type);
        ClassTable table = tables.get(className(type));
        if (table == null) {
            table = new ClassTable(className(type), type);
            table.readSchema();
            tables.put(table.name, table);
        } else if (table.type == null) {
            bind(table, type);
        } else if (table.type != type) {
            // a second model class of the same simple name keeps its own table
            table = tables.get(type.getName());
            if (table == null) {
                table = new ClassTable(type.getName(), type);
                table.readSchema();
                tables.put(table.name, table);
            }
        }
        return table;
    }

    /** The table of a Realm class name; classes known to the process but not used yet count. */
    synchronized ClassTable table(String name) {
        ClassTable table = tables.get(name);
        if (table == null && KNOWN.containsKey(name)) {
            table = tableFor(KNOWN.get(name));
        }
        return table;
    }

    synchronized List<ClassTable> tables() {
        for (Class<?> type : KNOWN.values()) {
            if (!tables.containsKey(className(type))) {
                tableFor(type);
            }
        }
        return new ArrayList<>(tables.values());
    }

    synchronized ClassTable createTable(String name) {
        if (table(name) != null) {
            throw new IllegalArgumentException("Class already exists: " + name);
        }
        final ClassTable table = new ClassTable(name, KNOWN.get(name));
        tables.put(name, table);
        return table;
    }

    synchronized void removeTable(String name) {
        final ClassTable table = table(name);
        if (table == null) {
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + name);
        }
        for (Object row : new ArrayList<>(table.rows)) {
            delete(row);
        }
        tables.remove(table.name);
        version++;
    }

    synchronized void renameTable(String oldName, String newName) {
        final ClassTable table = table(oldName);
        if (table == null) {
            throw new IllegalArgumentException(oldName + " cannot be renamed because it doesn't exist.");
        }
        if (tables.containsKey(newName)) {
            throw new IllegalArgumentException(oldName + " cannot be renamed because the new class already exists: " + newName);
        }
        tables.remove(table.name);
        table.name = newName;
        tables.put(newName, table);
        final Class<?> type = KNOWN.get(newName);
        if (type != table.type) {
            bind(table, type);
        }
        version++;
    }

    /** Gives a table the model class of its name: its rows become objects of that class. */
    private void bind(ClassTable table, Class<?> type) {
        final List<Object> oldRows = new ArrayList<>(table.rows);
        final Map<Object, Map<String, Object>> values = new IdentityHashMap<>();
        for (Object row : oldRows) {
            final Map<String, Object> rowValues = new HashMap<>();
            for (FieldSpec spec : table.fields.values()) {
                rowValues.put(spec.name, get(table, row, spec.name));
            }
            values.put(row, rowValues);
        }
        table.type = type;
        for (FieldSpec spec : table.fields.values()) {
            spec.field = type == null ? null : javaField(type, spec);
        }
        table.rows.clear();
        table.byKey.clear();
        table.extras.clear();
        for (Object old : oldRows) {
            final Object row = type == null ? new Object() : newInstance(type);
            managed.remove(old);
            deleted.add(old);
            managed.put(row, table);
            table.rows.add(row);
            for (Map.Entry<String, Object> entry : values.get(old).entrySet()) {
                set(table, row, entry.getKey(), entry.getValue());
            }
            table.index(this, row);
        }
    }

    static Field javaField(Class<?> type, FieldSpec spec) {
        final Field field = realmFields(type).get(spec.name);
        if (field != null && fieldType(field) == spec.type) {
            return field;
        }
        return null;
    }

    /** The persisted fields of a model class: not static, transient, @Ignore or backlinks. */
    static Map<String, Field> realmFields(Class<?> type) {
        final Map<String, Field> fields = new LinkedHashMap<>();
        for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                final int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class)
                        || field.isAnnotationPresent(LinkingObjects.class)
                        || fields.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                fields.put(field.getName(), field);
            }
        }
        return fields;
    }

    static Field backlinkField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name) && field.isAnnotationPresent(LinkingObjects.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    static RealmFieldType fieldType(Field field) {
        return fieldType(field.getType());
    }

    static RealmFieldType fieldType(Class<?> type) {
        if (type == String.class) {
            return RealmFieldType.STRING;
        }
        if (type == boolean.class || type == Boolean.class) {
            return RealmFieldType.BOOLEAN;
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class) {
            return RealmFieldType.INTEGER;
        }
        if (type == float.class || type == Float.class) {
            return RealmFieldType.FLOAT;
        }
        if (type == double.class || type == Double.class) {
            return RealmFieldType.DOUBLE;
        }
        if (type == Date.class) {
            return RealmFieldType.DATE;
        }
        if (type == byte[].class) {
            return RealmFieldType.BINARY;
        }
        if (RealmList.class.isAssignableFrom(type)) {
            return RealmFieldType.LIST;
        }
        if (RealmModel.class.isAssignableFrom(type)) {
            return RealmFieldType.OBJECT;
        }
        throw new IllegalArgumentException("Realm doesn't support this field type: " + type.getName());
    }

    static Class<?> elementType(Field field) {
        final Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType) {
            final Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return null;
    }

    static Object newInstance(Class<?> type) {
        try {
            final Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + type.getName(), e);
        }
    }

    // ---------------------------------------------------------------- values

    Object get(ClassTable table, Object row, String name) {
        final FieldSpec spec = table.fields.get(name);
        if (spec == null) {
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + table.name);
        }
        if (spec.field != null && spec.field.getDeclaringClass().isInstance(row)) {
            try {
                return spec.field.get(row);
            } catch (IllegalAccessException e) {
                throw new RealmException(e.getMessage(), e);
            }
        }
        synchronized (this) {
            final Map<String, Object> values = table.extras.get(row);
            if (values != null && values.containsKey(name)) {
                return values.get(name);
            }
        }
        return spec.defaultValue();
    }

    /**
     * No write-transaction or thread check is made here, and a model object's own setters write
     * its fields directly; Realm throws IllegalStateException for a write to a managed object
     * outside a transaction or from another thread.
     */
    void set(ClassTable table, Object row, String name, Object value) {
        final FieldSpec spec = table.fields.get(name);
        if (spec == null) {
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + table.name);
        }
        if (spec.field != null && spec.field.getDeclaringClass().isInstance(row)) {
            try {
                spec.field.set(row, convert(value, spec.field.getType()));
            } catch (IllegalAccessException e) {
                throw new RealmException(e.getMessage(), e);
            }
            return;
        }
        synchronized (this) {
            Map<String, Object> values = table.extras.get(row);
            if (values == null) {
                values = new HashMap<>();
                table.extras.put(row, values);
            }
            values.put(name, spec.javaType == null ? value : convert(value, spec.javaType));
        }
    }

    static Object convert(Object value, Class<?> target) {
        if (value == null) {
            if (target == boolean.class) {
                return false;
            }
            if (target.isPrimitive()) {
                return convert(0, target);
            }
            return null;
        }
        if (value instanceof Number) {
            final Number number = (Number) value;
            if (target == int.class || target == Integer.class) {
                return number.intValue();
            } else if (target == long.class || target == Long.class) {
                return number.longValue();
            } else if (target == short.class || target == Short.class) {
                return number.shortValue();
            } else if (target == byte.class || target == Byte.class) {
                return number.byteValue();
            } else if (target == float.class || target == Float.class) {
                return number.floatValue();
            } else if (target == double.class || target == Double.class) {
                return number.doubleValue();
            }
        }
        return value;
    }

    /**
     * The values that a field path (fields joined by dots, through links and lists) reaches from
     * one row. A list or backlink field at the end of the path gives the collection itself.
     */
    List<Object> values(ClassTable table, Object row, String path) {
        final String[] names = path.split("\\.");
        List<Object> current = Collections.singletonList(row);
        ClassTable currentTable = table;
        for (int i = 0; i < names.length; i++) {
            final boolean last = i == names.length - 1;
            final String name = names[i];
            final List<Object> next = new ArrayList<>();
            ClassTable nextTable = null;
            final FieldSpec spec = currentTable.fields.get(name);
            if (spec == null) {
                final Field backlink = currentTable.type == null ? null : backlinkField(currentTable.type, name);
                if (backlink == null) {
                    throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + currentTable.name);
                }
                nextTable = tableFor(elementType(backlink));
                final String origin = backlink.getAnnotation(LinkingObjects.class).value();
                for (Object r : current) {
                    final List<Object> links = backlinks(nextTable, origin, r);
                    if (last) {
                        next.add(links);
                    } else {
                        next.addAll(links);
                    }
                }
            } else {
                if (!last) {
                    if (spec.linkedClass == null) {
                        throw new IllegalArgumentException("Invalid query: field '" + name + "' in class "
                                + currentTable.name + " is of invalid type '" + spec.type + "'.");
                    }
                    nextTable = table(spec.linkedClass);
                }
                for (Object r : current) {
                    final Object value = get(currentTable, r, name);
                    if (last) {
                        next.add(value);
                    } else if (value instanceof RealmList) {
                        next.addAll(((RealmList<?>) value).items());
                    } else if (value != null) {
                        next.add(value);
                    }
                }
            }
            current = next;
            currentTable = nextTable;
        }
        return current;
    }

    /** The objects of originTable whose field links to target. */
    private List<Object> backlinks(ClassTable originTable, String field, Object target) {
        final List<Object> result = new ArrayList<>();
        for (Object row : snapshot(originTable)) {
            final Object value = get(originTable, row, field);
            if (value == target) {
                result.add(row);
            } else if (value instanceof RealmList && containsIdentity(((RealmList<?>) value).items(), target)) {
                result.add(row);
            }
        }
        return result;
    }

    synchronized List<Object> snapshot(ClassTable table) {
        return new ArrayList<>(table.rows);
    }

    // ---------------------------------------------------------------- objects

    synchronized boolean isManaged(Object object) {
        return managed.containsKey(object);
    }

    synchronized boolean isDeleted(Object object) {
        return deleted.contains(object);
    }

    synchronized ClassTable tableOf(Object object) {
        return managed.get(object);
    }

    /** Stores a new object of a class, with its primary key when the class has one. */
    synchronized Object create(ClassTable table, Object primaryKey, boolean withKey) {
        checkWrite();
        if (table.primaryKey != null && !withKey) {
            throw new RealmException("'" + table.name + "' has a primary key, use"
                    + " 'createObject(Class<E>, Object)' instead.");
        }
        if (table.primaryKey == null && withKey) {
            throw new IllegalStateException(table.name + " has no primary key defined");
        }
        final Object row = table.type == null ? new Object() : newInstance(table.type);
        if (withKey) {
            final Object key = keyOf(convertKey(table, primaryKey));
            if (table.byKey.containsKey(key)) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKey + " .");
            }
            set(table, row, table.primaryKey, primaryKey);
        }
        add(table, row);
        return row;
    }

    private Object convertKey(ClassTable table, Object key) {
        final FieldSpec spec = table.fields.get(table.primaryKey);
        return spec.javaType == null ? key : convert(key, spec.javaType);
    }

    private void add(ClassTable table, Object row) {
        for (FieldSpec spec : table.fields.values()) {
            if (spec.type == RealmFieldType.LIST && get(table, row, spec.name) == null) {
                set(table, row, spec.name, new RealmList<>(this, spec.linkedClass));
            }
        }
        table.rows.add(row);
        table.index(this, row);
        managed.put(row, table);
        journalAdded.add(row);
        version++;
    }

    /**
     * Copies an unmanaged object (and the unmanaged objects it links to) into the store, or, with
     * update, writes its values over the stored object of the same primary key.
     */
    synchronized Object copyIn(Object object, boolean update, Map<Object, Object> done) {
        if (object == null) {
            return null;
        }
        if (managed.containsKey(object)) {
            return object;
        }
        if (deleted.contains(object)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        if (done.containsKey(object)) {
            return done.get(object);
        }
        checkWrite();
        final ClassTable table = tableFor(object.getClass());
        Object target = null;
        if (table.primaryKey != null) {
            final Object key = keyOf(get(table, object, table.primaryKey));
            target = table.byKey.get(key);
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + key + " .");
            }
        }
        final boolean isNew = target == null;
        if (isNew) {
            target = newInstance(table.type);
        }
        done.put(object, target);
        for (FieldSpec spec : table.fields.values()) {
            final Object value = get(table, object, spec.name);
            if (spec.type == RealmFieldType.OBJECT) {
                set(table, target, spec.name, copyIn(value, update || hasKey(value), done));
            } else if (spec.type == RealmFieldType.LIST) {
                final RealmList<Object> list = new RealmList<>(this, spec.linkedClass);
                if (value != null) {
                    for (Object element : ((RealmList<?>) value).items()) {
                        list.items().add(element instanceof RealmModel
                                ? copyIn(element, update || hasKey(element), done) : element);
                    }
                }
                set(table, target, spec.name, list);
            } else {
                set(table, target, spec.name, value);
            }
        }
        if (isNew) {
            add(table, target);
        }
        return target;
    }

    private boolean hasKey(Object object) {
        return object != null && !managed.containsKey(object) && tableFor(object.getClass()).primaryKey != null;
    }

    /** A managed list holding the managed copies of the elements of list, less deleted ones. */
    private RealmList<Object> managedList(RealmList<?> list, String elementClass, Set<Object> gone) {
        final RealmList<Object> result = new RealmList<>(this, elementClass);
        for (Object element : list.items()) {
            if (gone.contains(element)) {
                continue;
            }
            result.items().add(element instanceof RealmModel
                    ? copyIn(element, hasKey(element), new IdentityHashMap<>()) : element);
        }
        return result;
    }

    /** The element that a managed list holds for an element added to it. */
    Object adopt(Object element) {
        if (!(element instanceof RealmModel)) {
            return element;
        }
        checkWrite();
        return copyIn(element, hasKey(element), new IdentityHashMap<>());
    }

    /** Detached copies, down to maxDepth links, of managed objects. */
    Object copyOut(Object object, int depth, int maxDepth, Map<Object, Object> done) {
        if (object == null) {
            return null;
        }
        if (done.containsKey(object)) {
            return done.get(object);
        }
        final ClassTable table = tableOf(object);
        if (table == null || table.type == null) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        final Object copy = newInstance(table.type);
        done.put(object, copy);
        for (FieldSpec spec : table.fields.values()) {
            final Object value = get(table, object, spec.name);
            if (spec.type == RealmFieldType.OBJECT) {
                set(table, copy, spec.name, depth < maxDepth && isManaged(value) ? copyOut(value, depth + 1, maxDepth, done) : null);
            } else if (spec.type == RealmFieldType.LIST) {
                final RealmList<Object> list = new RealmList<>();
                if (value != null && (depth < maxDepth || spec.linkedClass == null)) {
                    for (Object element : ((RealmList<?>) value).items()) {
                        list.add(element instanceof RealmModel ? copyOut(element, depth + 1, maxDepth, done) : element);
                    }
                }
                set(table, copy, spec.name, value == null ? null : list);
            } else {
                set(table, copy, spec.name, value);
            }
        }
        return copy;
    }

    /** Deletes one managed object. */
    synchronized void delete(Object row) {
        checkWrite();
        final ClassTable table = managed.remove(row);
        if (table == null) {
            if (deleted.contains(row)) {
                throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
            }
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        removeIdentity(table.rows, row);
        table.unindex(this, row);
        deleted.add(row);
        journalDeleted.add(new Object[]{table, row});
        version++;
    }

    /** Deletes many managed objects at once. */
    synchronized void deleteAll(Collection<?> rows) {
        checkWrite();
        final Map<ClassTable, Set<Object>> byTable = new IdentityHashMap<>();
        for (Object row : rows) {
            final ClassTable table = managed.remove(row);
            if (table == null) {
                continue;
            }
            Set<Object> set = byTable.get(table);
            if (set == null) {
                set = Collections.newSetFromMap(new IdentityHashMap<>());
                byTable.put(table, set);
            }
            set.add(row);
            table.unindex(this, row);
            deleted.add(row);
            journalDeleted.add(new Object[]{table, row});
        }
        for (Map.Entry<ClassTable, Set<Object>> entry : byTable.entrySet()) {
            entry.getKey().rows.removeIf(entry.getValue()::contains);
        }
        version++;
    }

    static boolean containsIdentity(List<?> list, Object object) {
        for (Object element : list) {
            if (element == object) {
                return true;
            }
        }
        return false;
    }

    static void removeIdentity(List<?> list, Object object) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) == object) {
                list.remove(i);
                return;
            }
        }
    }

    /** Primary key values as map keys: numbers of any width compare by value. */
    static Object keyOf(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value;
    }

    // ---------------------------------------------------------------- schema

    /** One field of a Realm class. */
    static final class FieldSpec {
        final String name;
        RealmFieldType type;
        Class<?> javaType;
        Field field;
        String linkedClass;
        boolean indexed;
        boolean required;

        FieldSpec(String name, RealmFieldType type, Class<?> javaType) {
            this.name = name;
            this.type = type;
            this.javaType = javaType;
        }

        Object defaultValue() {
            if (javaType != null && javaType.isPrimitive()) {
                return convert(null, javaType);
            }
            if (required) {
                if (type == RealmFieldType.STRING) {
                    return "";
                }
                if (javaType != null) {
                    return convert(0, javaType == Boolean.class ? Boolean.class : javaType);
                }
            }
            return null;
        }
    }

    /** The objects and the schema of one Realm class. */
    static final class ClassTable {
        String name;
        Class<?> type;
        final LinkedHashMap<String, FieldSpec> fields = new LinkedHashMap<>();
        String primaryKey;
        final List<Object> rows = new ArrayList<>();
        final Map<Object, Object> byKey = new HashMap<>();
        /** Values of schema fields that the model class doesn't hold (added by migrations). */
        final Map<Object, Map<String, Object>> extras = new IdentityHashMap<>();

        ClassTable(String name, Class<?> type) {
            this.name = name;
            this.type = type;
        }

        void readSchema() {
            for (Field field : realmFields(type).values()) {
                final FieldSpec spec = new FieldSpec(field.getName(), fieldType(field), field.getType());
                spec.field = field;
                if (spec.type == RealmFieldType.OBJECT) {
                    spec.linkedClass = className(field.getType());
                } else if (spec.type == RealmFieldType.LIST) {
                    final Class<?> element = elementType(field);
                    spec.linkedClass = element != null && RealmModel.class.isAssignableFrom(element)
                            ? className(element) : null;
                }
                spec.indexed = field.isAnnotationPresent(Index.class) || field.isAnnotationPresent(PrimaryKey.class);
                spec.required = field.getType().isPrimitive() || field.isAnnotationPresent(Required.class);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    primaryKey = spec.name;
                }
                fields.put(spec.name, spec);
            }
        }

        boolean hasLinks() {
            for (FieldSpec spec : fields.values()) {
                if (spec.type == RealmFieldType.OBJECT || (spec.type == RealmFieldType.LIST && spec.linkedClass != null)) {
                    return true;
                }
            }
            return false;
        }

        void index(RealmStore store, Object row) {
            if (primaryKey != null) {
                byKey.put(keyOf(store.get(this, row, primaryKey)), row);
            }
        }

        void unindex(RealmStore store, Object row) {
            if (primaryKey != null) {
                final Object key = keyOf(store.get(this, row, primaryKey));
                if (byKey.get(key) == row) {
                    byKey.remove(key);
                } else {
                    byKey.values().removeIf(r -> r == row);
                }
            }
        }

        /** Builds the primary key index, refusing duplicate values. */
        void reindex(RealmStore store) {
            byKey.clear();
            if (primaryKey == null) {
                return;
            }
            for (Object row : rows) {
                final Object key = keyOf(store.get(this, row, primaryKey));
                if (byKey.containsKey(key)) {
                    byKey.clear();
                    throw new IllegalArgumentException("Field \"" + primaryKey + "\" cannot be a primary key,"
                            + " it already has duplicate values: " + key);
                }
                byKey.put(key, row);
            }
        }
    }
}
