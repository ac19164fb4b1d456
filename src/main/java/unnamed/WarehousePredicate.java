package unnamed;

import java.util.function.Predicate;

import ua.selnezo.db.model.WareHouse;

public final class WarehousePredicate implements Predicate<WareHouse> {
    @Override
    public final boolean test(WareHouse wh) {
        // Accepts a warehouse exactly when isNotDeniedOffice returns true for it.
        return WarehouseListFragment2.isNotDeniedOffice(wh);
    }
}
