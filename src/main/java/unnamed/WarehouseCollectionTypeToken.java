package unnamed;

import java.util.Collection;

import ua.selnezo.db.model.WareHouse;

/**
 * Its getType() tells GsonUtils.fromJsonList to parse WareHouse items from index-search data.
 */
class WarehouseCollectionTypeToken extends IV0<Collection<WareHouse>>{
    final WarehouseListFragment2 owner;
    WarehouseCollectionTypeToken(final WarehouseListFragment2 e) {
        owner = e;
    }
}
