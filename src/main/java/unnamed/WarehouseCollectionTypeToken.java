/*
 * Gson type token whose getType() yields Collection<WareHouse> for list deserialization; owner
 * holds the creating fragment.
 */
package unnamed;

import java.util.Collection;

import ua.selnezo.db.model.WareHouse;
import com.google.gson.reflect.TypeToken;

class WarehouseCollectionTypeToken extends TypeToken<Collection<WareHouse>>{
    final WarehouseListFragment2 owner;
    WarehouseCollectionTypeToken(final WarehouseListFragment2 e) {
        owner = e;
    }
}
