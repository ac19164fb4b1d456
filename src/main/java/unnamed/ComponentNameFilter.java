/*
 * A Predicate over ComponentName values: the test is delegated to IntentSanitizer.Builder.a, and
 * and, or and negate combinations are built through PredicateUtils.
 */
package unnamed;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentNameFilter implements Predicate {
    @Override
    public Predicate and(Predicate other) {
        return PredicateUtils.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateUtils.or(this, other);
    }

    @Override
    public final boolean test(Object value) {
        // The unchecked cast throws ClassCastException for any value that is not a ComponentName.
        return IntentSanitizer.Builder.a((ComponentName) value);
    }
}
