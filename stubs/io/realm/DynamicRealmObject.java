package io.realm;

/**
 * Stand-in for io.realm.DynamicRealmObject (Realm Java): one stored object read and written by
 * field name, including the fields that a migration added and the model class doesn't hold.
 */
public class DynamicRealmObject {

    private final BaseRealm realm;
    private final RealmStore.ClassTable table;
    final Object row;

    DynamicRealmObject(BaseRealm realm, RealmStore.ClassTable table, Object row) {
        this.realm = realm;
        this.table = table;
        this.row = row;
    }

    private Object value(String fieldName) {
        realm.checkOpen();
        return realm.store.get(table, row, fieldName);
    }

    private void write(String fieldName, Object value) {
        realm.checkInTransaction();
        final RealmStore.FieldSpec spec = table.fields.get(fieldName);
        if (spec != null && value == null && spec.required) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not nullable.");
        }
        synchronized (realm.store) {
            realm.store.set(table, row, fieldName, value);
            if (fieldName.equals(table.primaryKey)) {
                table.reindex(realm.store);
            }
        }
    }

    public String getString(String fieldName) {
        return (String) value(fieldName);
    }

    public int getInt(String fieldName) {
        final Object value = value(fieldName);
        return value == null ? 0 : ((Number) value).intValue();
    }

    public long getLong(String fieldName) {
        final Object value = value(fieldName);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public float getFloat(String fieldName) {
        final Object value = value(fieldName);
        return value == null ? 0 : ((Number) value).floatValue();
    }

    public DynamicRealmObject getObject(String fieldName) {
        final Object value = value(fieldName);
        final RealmStore.FieldSpec spec = table.fields.get(fieldName);
        if (value == null) {
            return null;
        }
        return new DynamicRealmObject(realm, realm.store.table(spec.linkedClass), value);
    }

    /** Sets a value of the field's kind (a number for a number field, and so on). */
    public void set(String fieldName, Object value) {
        final RealmStore.FieldSpec spec = table.fields.get(fieldName);
        // Links are refused here. Realm's set passes a DynamicRealmObject or RealmList value on to
        // setObject or setList. It also parses a String given for a number, boolean or date field,
        // and this stub does no such parsing.
        if (spec != null && (spec.type == RealmFieldType.OBJECT || spec.type == RealmFieldType.LIST)) {
            throw new IllegalArgumentException("Use setObject() or setList() for links: " + fieldName);
        }
        write(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        write(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        write(fieldName, value);
    }

    public void setObject(String fieldName, DynamicRealmObject value) {
        final RealmStore.FieldSpec spec = table.fields.get(fieldName);
        if (spec == null || spec.type != RealmFieldType.OBJECT) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a link.");
        }
        if (value != null && !value.table.name.equals(spec.linkedClass)) {
            throw new IllegalArgumentException("Type of object is wrong: " + value.table.name + " is not " + spec.linkedClass);
        }
        write(fieldName, value == null ? null : value.row);
    }

    public void deleteFromRealm() {
        realm.checkInTransaction();
        realm.store.delete(row);
    }
}
