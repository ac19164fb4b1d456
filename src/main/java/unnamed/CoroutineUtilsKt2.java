/*
 * Builds Completer objects around a Deferred and feeds a kotlin Result into one, completing
 * normally or with its failure.
 */
package unnamed;

import kotlin.Result;

public abstract class CoroutineUtilsKt2 {
    public static final Completer create(Deferred create) {
        return new DeferredCompleter(create);
    }

    public static Completer createWithDefault(Deferred completer, int i, Object obj) {
        // When bit 0 of i is set, null replaces the given Deferred; obj is never read.
        if ((i & 1) != 0) {
            completer = null;
        }
        return create(completer);
    }

    public static final boolean deliverResult(Completer deliverResult, Object result) {
        Throwable e = Result.e(result);
        return e == null ? deliverResult.complete(result) : deliverResult.completeExceptionally(e);
    }
}
