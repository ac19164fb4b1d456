package unnamed;

import java.util.function.Predicate;

import ua.selnezo.db.model.WareHouse;

public final class WarehousePredicate implements Predicate<WareHouse> {
    @Override
    public final boolean test(WareHouse wh) {
        // Accepts a warehouse exactly when it is not denied for selection, as the office list's
        // filter does.
        return !wh.denyToSelect();
    }

    /**
     * Accepts warehouses that are postomats for senders, as the office list's filter does.
     */
    public static final class WareHousePredicate implements Predicate<WareHouse> {
        @Override
        public final boolean test(WareHouse wh) {
            return "Sender".equals(wh.getPostomatFor());
        }
    }
}
