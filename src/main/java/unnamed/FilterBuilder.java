/*
 * Collects filter keys and keyed filter operators for one FilterContext, answers whether a key
 * overlaps anything collected, and turns the collection into a CallHandlerFactory. Keys go into a
 * hash set, so duplicates by equals collapse, while filter entries keep insertion order and
 * duplicates. The three build methods differ only in the FilterSet they pass and in which entries
 * they hand over.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FilterBuilder {
    private final Set includedKeys;
    private final ArrayList filterEntries;
    final FilterContext parent;

    public FilterBuilder(FilterContext parent) {
        this.parent = parent;
        this.includedKeys = new HashSet();
        this.filterEntries = new ArrayList();
    }

    void addKey(FilterKey key) {
        includedKeys.add(key);
    }

    void addFilter(FilterKey key, FilterOperator filterOperator) {
        filterEntries.add(new FilterEntry(key, filterOperator));
    }

    /**
     * Included keys are checked first, then the keys of the filter entries. The first overlap
     * returns true, and when both collections are empty the result is false.
     */
    public boolean matches(FilterKey key) {
        Iterator iterator = includedKeys.iterator();
        FilterKey filterKey;
        while (iterator.hasNext()) {
            filterKey = (FilterKey) iterator.next();
            if (key.overlaps(filterKey)) {
                return true;
            }
        }
        Iterator iterator2 = filterEntries.iterator();
        while (iterator2.hasNext()) {
            FilterEntry filterEntry = (FilterEntry) iterator2.next();
            if (key.overlaps(filterEntry.getKey())) {
                return true;
            }
        }
        return false;
    }

    public List getFilters() {
        return filterEntries;
    }

    public FilterQuery toQuery() {
        return new FilterQuery(this, FilterKey.EMPTY, false);
    }

    public CallHandlerFactory build(QueryTarget2 queryTarget2) {
        // The unmodifiable list is a view over the live entry list, so filters added after build
        // still show through it.
        return new CallHandlerFactory(queryTarget2, FilterSet.fromKeys(includedKeys), Collections.unmodifiableList(filterEntries));
    }

    public CallHandlerFactory buildFiltered(QueryTarget2 queryTarget2, FilterSet filterSet) {
        ArrayList arrayList = new ArrayList();
        Iterator iterator = filterEntries.iterator();
        while (iterator.hasNext()) {
            FilterEntry filterEntry = (FilterEntry) iterator.next();
            // Only entries whose key the given set covers are copied, in their original order, and
            // the factory receives this copy rather than the live list.
            if (filterSet.covers(filterEntry.getKey())) {
                arrayList.add(filterEntry);
            }
        }
        return new CallHandlerFactory(queryTarget2, filterSet, Collections.unmodifiableList(arrayList));
    }

    public CallHandlerFactory buildAll(QueryTarget2 queryTarget2) {
        ArrayList arrayList = filterEntries;
        return new CallHandlerFactory(queryTarget2, null, Collections.unmodifiableList(arrayList));
    }
}
