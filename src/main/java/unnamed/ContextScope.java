/*
 * Wraps a fixed coroutine context as a coroutine scope, returning the context it was built with
 * and printing it in toString.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class ContextScope implements CoroutineScope {

    private final CoroutineContext coroutineContext;

    /**
     * No null check is made; the given context is stored and returned unchanged.
     */
    public ContextScope(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + this.getCoroutineContext() + ")";
    }
}
