/*
 * A Predicate over objects cast to String that passes each test to IntentSanitizer.Builder.k. It
 * builds and, or and negate combinations through PredicateUtils.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class AllowedStringPredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // A non-String argument fails the cast with ClassCastException.
        return IntentSanitizer.Builder.k((String) obj);
    }
}
