/*
 * Androidx Predicate whose test passes the object straight to IntentSanitizer.Builder.i and
 * returns its answer. and, or and negate build combined predicates through PredicateUtils, with
 * this predicate as one operand.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;

public final class IntentSanitizerPredicate implements androidx.core.util.Predicate {
    @Override // androidx.core.util.Predicate
    public androidx.core.util.Predicate and(androidx.core.util.Predicate other) {
        return PredicateUtils.and(this, other);
    }

    @Override // androidx.core.util.Predicate
    public androidx.core.util.Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override // androidx.core.util.Predicate
    public androidx.core.util.Predicate or(androidx.core.util.Predicate other) {
        return PredicateUtils.or(this, other);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.i(obj);
    }
}
