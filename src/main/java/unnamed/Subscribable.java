/*
 * Contract for objects that accept a SubscriptionListener through subscribe.
 */
package unnamed;

public interface Subscribable {
    void subscribe(SubscriptionListener subscriber);
}
