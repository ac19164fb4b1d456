/*
 * Event bus that maps each event type to handlers and the executor that runs each handler. Posts
 * are buffered in a queue until drainQueue() first runs. drainQueue() clears the queue and replays
 * the held events, and after that post() dispatches each event immediately through a DispatchTask
 * on each subscriber's executor. Subscribing and queue access synchronize on the bus.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;

class EventBus3 implements Subscriber, Publisher {

  private final Map<Class<?>, ConcurrentHashMap<EventHandler, Executor>> subscribersByType = new HashMap<>();

  /**
   * Non-null only before the first drainQueue(); setting it to null switches post() from buffering
   * to dispatching.
   */
  private Queue queue = new ArrayDeque();

  private final Executor executor;

  EventBus3(Executor executor) {
    this.executor = executor;
  }

  @Override
  @SuppressWarnings("unchecked")
  public synchronized void subscribe(Class type,
                               Executor executor,
                               EventHandler subscriber) {
    Preconditions.checkNotNull(type);
    Preconditions.checkNotNull(subscriber);
    Preconditions.checkNotNull(executor);
    // The per-type map is created on first subscription. Putting the same handler again only
    // replaces its executor.
    if (!subscribersByType.containsKey(type)) {
      subscribersByType.put(type, new ConcurrentHashMap<EventHandler, Executor>());
    }
    subscribersByType.get(type).put(subscriber, executor);
  }

  @SuppressWarnings("unchecked")
  private static void invokeSubscriber(Map.Entry entry, Event event) {
    ((EventHandler) entry.getKey()).handle(event);
  }

  void drainQueue() {
    Queue waitingEvents;
    synchronized (this) {
      // Only the first call finds a queue, so later calls return at once and nothing is replayed
      // twice.
      if (queue != null) {
        waitingEvents = queue;
        queue = null;
      } else {
        waitingEvents = null;
      }
    }

    // We know that we're the only thread accessing 'waitingEvents' now.
    if (waitingEvents == null) {
      return;
    }
    // Because the queue is now null, each replayed post() dispatches directly instead of queueing
    // again.
    for (Object event : waitingEvents) {
      HintValidator.validate(event);
      post((Event) event);
    }
  }

  @Override
  public void subscribeWithDefaultExecutor(Class type, EventHandler subscriber) {
    // Uses the executor given to the constructor.
    subscribe(type, executor, subscriber);
  }

  public void post(final Event event) {
    Preconditions.checkNotNull(event);
    // Events are held in the queue until drainQueue() runs.
    synchronized (this) {
      Queue waitingEvents = queue;
      if (waitingEvents != null) {
        waitingEvents.add(event);
        return;
      }
    }
    // Dispatch happens outside the lock, so handler executors never run while the bus is held.
    for (final Map.Entry entry : (Set<Map.Entry>) subscribersFor(event)) {
      ((Executor) entry.getValue()).execute(
          new DispatchTask(entry, event));
    }
  }

  /**
   * Entry point a DispatchTask uses to run the handler held as the entry's key.
   */
  public static void dispatch(Map.Entry entry, Event event) {
    invokeSubscriber(entry, event);
  }

  private synchronized Set subscribersFor(Event event) {
    throw null;
  }

}
