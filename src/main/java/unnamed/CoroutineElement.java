/*
 * Extends the Kotlin CoroutineContext.Element with two methods taking a CoroutineContext, while
 * ElementDefaults lets Java implementers forward fold and minusKey to the Element default
 * implementations explicitly.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public interface CoroutineElement extends CoroutineContext.Element {
    abstract class ElementDefaults {
        public static Object fold(CoroutineElement element, Object initial, Function2 operation) {
            return CoroutineContext.Element.DefaultImpls.fold(element, initial, operation);
        }

        public static CoroutineContext minusKey(CoroutineElement element, CoroutineContext.Key<?> key) {
            return CoroutineContext.Element.DefaultImpls.minusKey(element, key);
        }
    }

    Object foldElement(CoroutineContext key);

    void resumeWith(CoroutineContext key, Object value);
}
