/*
 * Wraps a cancellation callback in a completion node that reports itself as cancellable. A
 * volatile int, moved from 0 to 1 by an atomic field updater, guards the callback against repeated
 * or concurrent calls.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.jvm.functions.Function1;

final class OnceCancellationHandler extends CompletionNode {
   private static final AtomicIntegerFieldUpdater invokedUpdater;
   private final Function1 handler;
   // Looked up by name through the field updater
   private volatile int _invoked$volatile;

   static {
      // Renaming the field without updating this string makes class initialisation fail.
      invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(OnceCancellationHandler.class, "_invoked$volatile");
   }

   public OnceCancellationHandler(Function1 handler) {
      this.handler = handler;
      this._invoked$volatile = 0;
   }

   private static AtomicIntegerFieldUpdater getInvokedUpdater() {
      return invokedUpdater;
   }

   @Override
   public boolean isCancellable() {
      return true;
   }

   @Override
   public void invokeOnCancellation(Throwable cause) {
      // The handler runs at most once
      if (getInvokedUpdater().compareAndSet(this, 0, 1)) {
         // Only the caller whose compare-and-set wins gets here; later calls see 1 and return.
         this.handler.invoke(cause);
      }

   }
}
