/*
 * Pairs a SnapshotVersion with a list of items. The version must pass Validation.checkNotNull,
 * while the list is stored as given without a check.
 */
package unnamed;

import java.util.List;

public final class ResourceWithItems {
    private final SnapshotVersion resource;
    private final List items;

    public ResourceWithItems(SnapshotVersion resource, List items) {
        this.resource = Validation.checkNotNull(resource);
        this.items = items;
    }

    public List getItems() {
        return items;
    }

    public SnapshotVersion getResource() {
        return resource;
    }
}
