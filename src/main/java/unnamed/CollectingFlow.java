/*
 * A Flow whose collect is restated as abstract, using raw collector and continuation types.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public interface CollectingFlow extends Flow {
   @Override
   public abstract Object collect(FlowCollector collector, Continuation completion);
}
