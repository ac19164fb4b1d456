/*
 * Lets a Subscriber register for events, each carrying a ValueProvider.
 */
package unnamed;

public interface Subscribable2 {
  void subscribe(Subscriber subscriber);

  public interface Subscriber {
    void onEvent(ValueProvider valueProvider);
  }
}
