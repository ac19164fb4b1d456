package unnamed;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import ua.selnezo.db.model.WareHouse;

/**
 * Accepts warehouses for which WarehouseListFragment2.isSenderPostomat returns true. Anything
 * other than a WareHouse throws ClassCastException.
 */
public final class WareHousePredicate implements Predicate {
  /**
   * The default combinators are delegated to the j$ helper.
   */
  public Predicate and(Predicate predicate) {
    return Predicate$_CC.$default$and(this, predicate);
  }

  public Predicate negate() {
    return Predicate$_CC.$default$negate(this);
  }

  public Predicate or(Predicate predicate) {
    return Predicate$_CC.$default$or(this, predicate);
  }

  @Override
  public final boolean test(Object obj) {
    return WarehouseListFragment2.isSenderPostomat((WareHouse) obj);
  }
}
