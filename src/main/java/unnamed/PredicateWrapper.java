/*
 * Wraps a predicate whose test delegates to PredicateUtils.evaluate. It composes and, or and
 * negate through PredicateUtils, passing the wrapper itself as the left operand.
 */
package unnamed;

import androidx.core.util.Predicate;

public final class PredicateWrapper<T> implements Predicate<T> {
    public final Predicate<T> predicate;

    public PredicateWrapper(Predicate<T> p) {
        this.predicate = p;
    }

    @Override
    public final boolean test(T object) {
        return PredicateUtils.evaluate(predicate, object);
    }

    @Override
    public Predicate<T> and(Predicate<? super T> other) {
        return PredicateUtils.and(this, other);
    }

    @Override
    public Predicate<T> negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate<T> or(Predicate<? super T> other) {
        return PredicateUtils.or(this, other);
    }
}
