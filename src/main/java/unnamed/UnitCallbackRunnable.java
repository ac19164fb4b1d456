package unnamed;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.Unit;

/**
 * {@link Runnable} that hands {@link Unit} to the callback together with the target.
 */
final class UnitCallbackRunnable implements Runnable {

  private final CoroutineDispatcher target;

  private final CancellableContinuation callback;

  public UnitCallbackRunnable(CoroutineDispatcher target, CancellableContinuation callback) {
    this.target = target;
    this.callback = callback;
  }

  @Override
  public void run() {
    // Every run calls resume with the same target; nothing stops it from running more than once.
    callback.resumeUndispatched(target, Unit.INSTANCE);
  }
}
