/*
 * Gson type token for Collection<WareHouse>, used when parsing city warehouse lists; owner holds
 * the creating fragment.
 */
package unnamed;

import java.util.Collection;

import ua.selnezo.db.model.WareHouse;
import com.google.gson.reflect.TypeToken;

class WarehouseCollectionTypeToken2 extends TypeToken<Collection<WareHouse>>{
    final WarehouseListFragment2 owner;
    WarehouseCollectionTypeToken2(final WarehouseListFragment2 e) {
        owner = e;
    }
}
