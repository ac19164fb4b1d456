package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for io.realm.RealmObjectSchema (Realm Java): the fields of one class of a store, as a
 * migration changes them. A field that the model class holds (same name and kind) keeps its
 * values there; any other field keeps them in the store beside the object.
 */
public class RealmObjectSchema {

    private final DynamicRealm realm;
    private final RealmStore.ClassTable table;

    RealmObjectSchema(DynamicRealm realm, RealmStore.ClassTable table) {
        this.realm = realm;
        this.table = table;
    }

    private RealmStore store() {
        return realm.store;
    }

    private RealmStore.FieldSpec spec(String fieldName) {
        final RealmStore.FieldSpec spec = table.fields.get(fieldName);
        if (spec == null) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + table.name + "': " + fieldName);
        }
        return spec;
    }

    private void checkNew(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (table.fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + table.name + "': " + fieldName);
        }
    }

    private RealmObjectSchema put(RealmStore.FieldSpec spec) {
        realm.checkInTransaction();
        synchronized (store()) {
            if (table.type != null) {
                spec.field = RealmStore.javaField(table.type, spec);
            }
            table.fields.put(spec.name, spec);
            // values the model class starts with don't count: a new column starts empty
            for (Object row : store().snapshot(table)) {
                store().set(table, row, spec.name, spec.defaultValue());
            }
        }
        return this;
    }

    public String getClassName() {
        return table.name;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkNew(fieldName);
        final RealmFieldType type = RealmStore.fieldType(fieldType);
        if (type == RealmFieldType.OBJECT || type == RealmFieldType.LIST) {
            throw new IllegalArgumentException("Use addRealmObjectField() or addRealmListField() for links: " + fieldName);
        }
        final RealmStore.FieldSpec spec = new RealmStore.FieldSpec(fieldName, type, fieldType);
        spec.required = fieldType.isPrimitive();
        put(spec);
        // Only INDEXED and PRIMARY_KEY are read from the attributes here, while Realm Java also
        // honours FieldAttribute.REQUIRED, which makes a boxed field non-nullable.
        final List<FieldAttribute> list = Arrays.asList(attributes);
        if (list.contains(FieldAttribute.INDEXED)) {
            addIndex(fieldName);
        }
        if (list.contains(FieldAttribute.PRIMARY_KEY)) {
            addPrimaryKey(fieldName);
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        checkNew(fieldName);
        final RealmStore.FieldSpec spec = new RealmStore.FieldSpec(fieldName, RealmFieldType.OBJECT, null);
        spec.linkedClass = objectSchema.getClassName();
        return put(spec);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        checkNew(fieldName);
        final RealmStore.FieldSpec spec = new RealmStore.FieldSpec(fieldName, RealmFieldType.LIST, null);
        spec.linkedClass = objectSchema.getClassName();
        put(spec);
        for (Object row : store().snapshot(table)) {
            store().set(table, row, fieldName, new RealmList<>(store(), spec.linkedClass));
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        realm.checkInTransaction();
        final RealmStore.FieldSpec spec = spec(fieldName);
        synchronized (store()) {
            for (Object row : store().snapshot(table)) {
                // the column goes, so its values go too
                store().set(table, row, fieldName, spec.defaultValue());
                final Map<String, Object> extras = table.extras.get(row);
                if (extras != null) {
                    extras.remove(fieldName);
                }
            }
            if (fieldName.equals(table.primaryKey)) {
                table.primaryKey = null;
                table.byKey.clear();
            }
            table.fields.remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        realm.checkInTransaction();
        final RealmStore.FieldSpec old = spec(currentFieldName);
        checkNew(newFieldName);
        synchronized (store()) {
            final boolean primaryKey = currentFieldName.equals(table.primaryKey);
            final List<Object> rows = store().snapshot(table);
            final List<Object> values = new ArrayList<>();
            for (Object row : rows) {
                values.add(store().get(table, row, currentFieldName));
            }
            removeField(currentFieldName);
            final RealmStore.FieldSpec spec = new RealmStore.FieldSpec(newFieldName, old.type, old.javaType);
            spec.linkedClass = old.linkedClass;
            spec.indexed = old.indexed;
            spec.required = old.required;
            put(spec);
            for (int i = 0; i < rows.size(); i++) {
                store().set(table, rows.get(i), newFieldName, values.get(i));
            }
            if (primaryKey) {
                table.primaryKey = newFieldName;
                table.reindex(store());
            }
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return table.fields.containsKey(fieldName);
    }

    public Set<String> getFieldNames() {
        return new LinkedHashSet<>(table.fields.keySet());
    }

    public RealmFieldType getFieldType(String fieldName) {
        return spec(fieldName).type;
    }

    public RealmObjectSchema addIndex(String fieldName) {
        realm.checkInTransaction();
        final RealmStore.FieldSpec spec = spec(fieldName);
        if (spec.indexed) {
            throw new IllegalStateException(fieldName + " already has an index.");
        }
        spec.indexed = true;
        return this;
    }

    public boolean hasIndex(String fieldName) {
        return spec(fieldName).indexed;
    }

    public RealmObjectSchema removeIndex(String fieldName) {
        realm.checkInTransaction();
        final RealmStore.FieldSpec spec = spec(fieldName);
        if (!spec.indexed) {
            throw new IllegalStateException("Field is not indexed: " + fieldName);
        }
        spec.indexed = false;
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        realm.checkInTransaction();
        final RealmStore.FieldSpec spec = spec(fieldName);
        if (table.primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined");
        }
        synchronized (store()) {
            table.primaryKey = fieldName;
            try {
                table.reindex(store());
            } catch (IllegalArgumentException e) {
                table.primaryKey = null;
                throw e;
            }
        }
        spec.indexed = true;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        realm.checkInTransaction();
        if (table.primaryKey == null) {
            throw new IllegalStateException(table.name + " doesn't have a primary key.");
        }
        synchronized (store()) {
            table.primaryKey = null;
            table.byKey.clear();
        }
        return this;
    }

    public boolean hasPrimaryKey() {
        return table.primaryKey != null;
    }

    /** A required field holds no null: making one required turns its nulls into the default. */
    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        realm.checkInTransaction();
        final RealmStore.FieldSpec spec = spec(fieldName);
        if (spec.type == RealmFieldType.OBJECT || spec.type == RealmFieldType.LIST) {
            throw new IllegalArgumentException("Cannot set the required attribute on a link field: " + fieldName);
        }
        if (spec.javaType != null && spec.javaType.isPrimitive() && !required) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is of a primitive type and can't be nullable.");
        }
        spec.required = required;
        if (required) {
            for (Object row : store().snapshot(table)) {
                if (store().get(table, row, fieldName) == null) {
                    store().set(table, row, fieldName, spec.defaultValue());
                }
            }
        }
        return this;
    }

    public boolean isRequired(String fieldName) {
        return spec(fieldName).required;
    }

    public boolean isNullable(String fieldName) {
        return !spec(fieldName).required;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        return setRequired(fieldName, !nullable);
    }

    /** Runs a function over every object of the class. */
    public RealmObjectSchema transform(Function function) {
        realm.checkInTransaction();
        if (function != null) {
            for (Object row : new ArrayList<>(store().snapshot(table))) {
                function.apply(new DynamicRealmObject(realm, table, row));
            }
        }
        return this;
    }

    /** Work done on each object by transform. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
