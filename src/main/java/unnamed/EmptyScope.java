/*
 * Single shared coroutine scope whose context is the empty context, so it carries no job,
 * dispatcher or other element.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyScope implements CoroutineScope {
  public static final EmptyScope instance = new EmptyScope();

  private EmptyScope() { }

  @Override
  public CoroutineContext getCoroutineContext() {
    return EmptyCoroutineContext.INSTANCE;
  }
}
