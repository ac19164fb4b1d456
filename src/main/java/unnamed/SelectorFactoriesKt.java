/*
 * Four accessors, each passing a different SelectorSources singleton to FunctionFactory.create and
 * returning the resulting Function1. Every call to the same accessor passes the same singleton.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class SelectorFactoriesKt {
  public static final Function1 selectorOne() {
    return FunctionFactory.create(SelectorSources.One.INSTANCE);
  }

  public static final Function1 selectorTwo() {
    return FunctionFactory.create(SelectorSources.Two.INSTANCE);
  }

  public static final Function1 selectorThree() {
    return FunctionFactory.create(SelectorSources.Three.INSTANCE);
  }

  public static final Function1 selectorFour() {
    return FunctionFactory.create(SelectorSources.Four.INSTANCE);
  }
}
