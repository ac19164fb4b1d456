package unnamed;

import kotlin.Unit;

/**
 * {@link Runnable} that hands {@link Unit} to the callback together with the target.
 */
final class UnitCallbackRunnable implements Runnable {

  private final Oq target;

  private final UnitCallback callback;

  public UnitCallbackRunnable(Oq target, UnitCallback callback) {
    this.target = target;
    this.callback = callback;
  }

  @Override
  public void run() {
    // Every run calls resume with the same target; nothing stops it from running more than once.
    callback.resume(target, Unit.INSTANCE);
  }
}
