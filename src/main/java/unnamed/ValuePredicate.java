/*
 * Tests inputs against one fixed value, with the match rule and the and, or and negate combinators
 * all delegated to PredicateHelpers.
 */
package unnamed;

import androidx.core.util.Predicate;

public final class ValuePredicate implements Predicate {
  public final Object value;

  public ValuePredicate(Object value) {
    this.value = value;
  }

  @Override
  public Predicate and(Predicate after) {
    return PredicateHelpers.and(this, after);
  }

  @Override
  public Predicate negate() {
    return PredicateHelpers.negate(this);
  }

  @Override
  public Predicate or(Predicate after) {
    return PredicateHelpers.or(this, after);
  }

  @Override
  public final boolean test(Object t) {
    return PredicateHelpers.test(value, t);
  }
}
