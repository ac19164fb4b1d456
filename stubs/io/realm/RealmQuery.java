package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Stand-in for io.realm.RealmQuery (Realm Java): conditions on field paths (joined by dots through
 * links and lists, where any reached value may match), combined with AND unless or() comes
 * between, grouped with beginGroup/endGroup and negated with not(); then sort, distinct and
 * limit, in the order they are called, over the rows of a class, a RealmResults or a RealmList.
 */
public class RealmQuery<E> {

    private final BaseRealm realm;
    private final RealmStore store;
    private final RealmStore.ClassTable table;
    private final Supplier<List<Object>> source;
    private final boolean dynamic;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<java.util.function.UnaryOperator<List<Object>>> descriptors = new ArrayList<>();
    private boolean negateNext;

    RealmQuery(BaseRealm realm, RealmStore.ClassTable table, Supplier<List<Object>> source, boolean dynamic) {
        this.realm = realm;
        this.store = realm.store;
        this.table = table;
        this.source = source;
        this.dynamic = dynamic;
        groups.push(new Group(false));
    }

    /** One level of grouping: OR of branches, each the AND of its conditions. */
    private static final class Group {
        final boolean negated;
        final List<List<Predicate<Object>>> branches = new ArrayList<>();

        Group(boolean negated) {
            this.negated = negated;
            branches.add(new ArrayList<>());
        }

        Predicate<Object> build() {
            final Predicate<Object> predicate = row -> {
                for (List<Predicate<Object>> branch : branches) {
                    boolean all = true;
                    for (Predicate<Object> condition : branch) {
                        if (!condition.test(row)) {
                            all = false;
                            break;
                        }
                    }
                    if (all) {
                        return true;
                    }
                }
                return false;
            };
            return negated ? predicate.negate() : predicate;
        }
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        realm.checkOpen();
        final Predicate<Object> c = negateNext ? condition.negate() : condition;
        negateNext = false;
        final List<List<Predicate<Object>>> branches = groups.peek().branches;
        branches.get(branches.size() - 1).add(c);
        return this;
    }

    /** A condition on the values that a field path reaches: true when any of them matches. */
    private RealmQuery<E> any(String fieldName, Predicate<Object> valueTest) {
        checkField(fieldName);
        return add(row -> {
            for (Object value : store.values(table, row, fieldName)) {
                if (valueTest.test(value)) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Only the first segment of a dotted path is checked here, and never the kind of the field.
     * Realm Java checks every segment and rejects a value of the wrong kind when the condition is
     * added. Here a mismatched equalTo simply matches nothing, and a mismatched range condition
     * throws only when the query runs.
     */
    private void checkField(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Non-empty 'fieldname' required.");
        }
        final String first = fieldName.split("\\.")[0];
        if (!table.fields.containsKey(first)
                && (table.type == null || RealmStore.backlinkField(table.type, first) == null)) {
            throw new IllegalArgumentException("Invalid query: field '" + first + "' not found in class '" + table.name + "'.");
        }
    }

    // ---------------------------------------------------------------- grouping

    public RealmQuery<E> beginGroup() {
        realm.checkOpen();
        groups.push(new Group(negateNext));
        negateNext = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        realm.checkOpen();
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Subqueries are not supported: endGroup() without beginGroup()");
        }
        final Predicate<Object> group = groups.pop().build();
        final List<List<Predicate<Object>>> branches = groups.peek().branches;
        branches.get(branches.size() - 1).add(group);
        return this;
    }

    public RealmQuery<E> or() {
        realm.checkOpen();
        groups.peek().branches.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        realm.checkOpen();
        return this;
    }

    public RealmQuery<E> not() {
        realm.checkOpen();
        negateNext = true;
        return this;
    }

    // ---------------------------------------------------------------- value tests

    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        if (a instanceof Boolean && b instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof String && b instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        throw new IllegalArgumentException("Values of different types can't be compared: " + a + ", " + b);
    }

    private static boolean same(Object stored, Object value, Case casing) {
        if (stored == null || value == null) {
            return stored == value;
        }
        if (stored instanceof String && value instanceof String && casing == Case.INSENSITIVE) {
            return ((String) stored).equalsIgnoreCase((String) value);
        }
        if (stored instanceof Number && value instanceof Number) {
            return compare(stored, value) == 0;
        }
        return stored.equals(value);
    }

    private static String fold(String s, Case casing) {
        return casing == Case.INSENSITIVE ? s.toLowerCase(Locale.ROOT) : s;
    }

    private RealmQuery<E> stringTest(String fieldName, String value, Case casing, java.util.function.BiPredicate<String, String> test) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
        final String v = fold(value, casing);
        return any(fieldName, stored -> stored instanceof String && test.test(fold((String) stored, casing), v));
    }

    // ---------------------------------------------------------------- equalTo / notEqualTo / in

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return any(fieldName, stored -> same(stored, value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return any(fieldName, stored -> same(stored, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return any(fieldName, stored -> same(stored, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return any(fieldName, stored -> same(stored, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return any(fieldName, stored -> same(stored, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return any(fieldName, stored -> same(stored, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqualTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return any(fieldName, stored -> !same(stored, value, casing));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return any(fieldName, stored -> !same(stored, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return any(fieldName, stored -> !same(stored, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return any(fieldName, stored -> !same(stored, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Double value) {
        return any(fieldName, stored -> !same(stored, value, Case.SENSITIVE));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return any(fieldName, stored -> {
            for (String value : values) {
                if (same(stored, value, casing)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return any(fieldName, stored -> {
            for (Integer value : values) {
                if (same(stored, value, Case.SENSITIVE)) {
                    return true;
                }
            }
            return false;
        });
    }

    // ---------------------------------------------------------------- strings

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return stringTest(fieldName, value, casing, String::contains);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return stringTest(fieldName, value, casing, String::startsWith);
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return endsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> endsWith(String fieldName, String value, Case casing) {
        return stringTest(fieldName, value, casing, String::endsWith);
    }

    // ---------------------------------------------------------------- null and empty

    public RealmQuery<E> isNull(String fieldName) {
        return any(fieldName, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return any(fieldName, Objects::nonNull);
    }

    private static boolean empty(Object value) {
        if (value instanceof String) {
            return ((String) value).isEmpty();
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).length == 0;
        }
        return false;
    }

    /** Empty strings, lists and backlinks; null isn't empty. */
    public RealmQuery<E> isEmpty(String fieldName) {
        return any(fieldName, RealmQuery::empty);
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return any(fieldName, value -> !empty(value));
    }

    // ---------------------------------------------------------------- ranges

    private RealmQuery<E> range(String fieldName, Object value, Predicate<Integer> test) {
        return any(fieldName, stored -> stored != null && test.test(compare(stored, value)));
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return range(fieldName, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return range(fieldName, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return range(fieldName, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, float value) {
        return range(fieldName, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return range(fieldName, value, c -> c >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return range(fieldName, value, c -> c < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return range(fieldName, value, c -> c < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return range(fieldName, value, c -> c <= 0);
    }

    public RealmQuery<E> between(String fieldName, int from, int to) {
        return any(fieldName, stored -> stored != null && compare(stored, from) >= 0 && compare(stored, to) <= 0);
    }

    public RealmQuery<E> between(String fieldName, double from, double to) {
        return any(fieldName, stored -> stored != null && compare(stored, from) >= 0 && compare(stored, to) <= 0);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return any(fieldName, stored -> stored != null && compare(stored, from) >= 0 && compare(stored, to) <= 0);
    }

    // ---------------------------------------------------------------- sort, distinct, limit

    static Comparator<Object> comparator(RealmStore store, RealmStore.ClassTable table, String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length == 0 || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Comparator<Object> result = null;
        for (int i = 0; i < fieldNames.length; i++) {
            final String fieldName = fieldNames[i];
            final boolean ascending = sortOrders[i].getValue();
            final Comparator<Object> one = (a, b) -> {
                final Object va = first(store.values(table, a, fieldName));
                final Object vb = first(store.values(table, b, fieldName));
                // null sorts first in ascending order
                final int c = va == null ? (vb == null ? 0 : -1) : vb == null ? 1 : compare(va, vb);
                return ascending ? c : -c;
            };
            result = result == null ? one : result.thenComparing(one);
        }
        return result;
    }

    private static Object first(List<Object> values) {
        return values.isEmpty() ? null : values.get(0);
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        realm.checkOpen();
        for (String fieldName : fieldNames) {
            checkField(fieldName);
        }
        final Comparator<Object> comparator = comparator(store, table, fieldNames, sortOrders);
        descriptors.add(rows -> {
            final List<Object> sorted = new ArrayList<>(rows);
            sorted.sort(comparator);
            return sorted;
        });
        return this;
    }

    public RealmQuery<E> distinct(String fieldName) {
        realm.checkOpen();
        checkField(fieldName);
        descriptors.add(rows -> {
            final Set<Object> seen = new HashSet<>();
            final List<Object> kept = new ArrayList<>();
            for (Object row : rows) {
                final Object value = RealmStore.keyOf(first(store.values(table, row, fieldName)));
                if (seen.add(value)) {
                    kept.add(row);
                }
            }
            return kept;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        realm.checkOpen();
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        descriptors.add(rows -> rows.size() > limit ? new ArrayList<>(rows.subList(0, (int) limit)) : rows);
        return this;
    }

    // ---------------------------------------------------------------- results

    /** Runs the query over the current rows of its source. */
    List<Object> evaluate() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        final Predicate<Object> predicate = groups.peek().build();
        List<Object> rows = new ArrayList<>();
        for (Object row : source.get()) {
            if (!store.isDeleted(row) && predicate.test(row)) {
                rows.add(row);
            }
        }
        for (java.util.function.UnaryOperator<List<Object>> descriptor : descriptors) {
            rows = descriptor.apply(rows);
        }
        return rows;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        return new RealmResults<>(realm, table, this::evaluate, dynamic);
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        realm.checkOpen();
        final List<Object> rows = evaluate();
        if (rows.isEmpty()) {
            return null;
        }
        return (E) (dynamic ? new DynamicRealmObject(realm, table, rows.get(0)) : rows.get(0));
    }

    public long count() {
        realm.checkOpen();
        return evaluate().size();
    }

    public Number max(String fieldName) {
        realm.checkOpen();
        return RealmResults.aggregate(store, table, evaluate(), fieldName, true);
    }

    public Number min(String fieldName) {
        realm.checkOpen();
        return RealmResults.aggregate(store, table, evaluate(), fieldName, false);
    }
}
