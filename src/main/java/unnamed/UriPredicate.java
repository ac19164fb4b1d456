/*
 * Wraps a scheme string as an androidx Predicate over Uri values: test returns
 * IntentSanitizer.Builder.h for the scheme and the Uri, while and, or and negate combine
 * predicates through PredicateUtils.
 */
package unnamed;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate implements Predicate
{
    public final String scheme;
    
    public UriPredicate(final String scheme) {
        this.scheme = scheme;
    }
    
    @Override
    public Predicate and(final Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }
    
    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }
    
    @Override
    public Predicate or(final Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }
    
    @Override
    public final boolean test(final Object o) {
        // The argument is cast to Uri, so any other type throws ClassCastException.
        return IntentSanitizer.Builder.h(this.scheme, (Uri)o);
    }
}
