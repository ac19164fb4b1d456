package unnamed;

import kotlin.coroutines.Continuation;

public interface CollectingFlow extends Flow {
   @Override
   public abstract Object collect(FlowCollector collector, Continuation completion);
}
