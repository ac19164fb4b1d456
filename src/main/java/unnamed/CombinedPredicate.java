/*
 * A predicate holding two predicates, whose test result comes from PredicateUtils.evaluate applied
 * to both and the tested object; and, negate and or wrap this whole predicate through
 * PredicateUtils in place of the interface defaults.
 */
package unnamed;

import androidx.core.util.Predicate;

public final class CombinedPredicate<T> implements Predicate<T> {
    public final Predicate<T> first;
    public final Predicate<T> second;

    public CombinedPredicate(Predicate<T> p1, Predicate<T> p2) {
        this.first = p1;
        this.second = p2;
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

    @Override
    public final boolean test(T object) {
        return PredicateUtils.evaluate(this.first, this.second, object);
    }
}
