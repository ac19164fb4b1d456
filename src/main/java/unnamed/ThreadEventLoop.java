/*
 * Event loop bound to a thread supplied at construction and returned by getThread.
 */
package unnamed;

public final class ThreadEventLoop extends EventLoopBase {
   private final Thread thread;

   public ThreadEventLoop(Thread thread) {
      this.thread = thread;
   }

   @Override
   protected Thread getThread() {
      return this.thread;
   }
}
