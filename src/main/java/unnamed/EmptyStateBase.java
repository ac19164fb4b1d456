/*
 * Singleton empty state made from an empty StateValue, a zero and a null.
 */
package unnamed;

class EmptyStateBase extends ImmutableStateBase {

  static final EmptyStateBase EMPTY = new EmptyStateBase();

  private EmptyStateBase() {
    super(StateValue.empty(), 0, null);
  }

  @Override
  public StateValue a() {
    return super.a();
  }

}
