/*
 * Wraps one process-wide greenrobot EventBus, created lazily with double-checked locking on a
 * volatile field so only one wrapper is ever built. Creation installs the library's default bus
 * with a reflective subscriber index, and falls back to the already existing default bus when
 * installing fails. Every instance method forwards to that bus, and the extra static getters are
 * aliases of getDefault.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus: the default greenrobot EventBus, installed with an index that also finds
 * subscriber methods marked with {@link EventSubscriber}, so both annotations share one bus.
 */
public final class EventBus2 {

    /**
     * volatile makes a fully built wrapper visible to threads that read it outside the lock.
     */
    private static volatile EventBus2 instance;

    private final EventBus bus;

    private EventBus2(EventBus bus) {
        this.bus = bus;
    }

    public static EventBus2 getDefault() {
        EventBus2 result = instance;
        if (result == null) {
            synchronized (EventBus2.class) {
                // Read again under the lock because another thread may have created the wrapper
                // between the first check and taking the lock.
                result = instance;
                if (result == null) {
                    result = new EventBus2(installDefault());
                    instance = result;
                }
            }
        }
        return result;
    }

    public static EventBus2 getInstance() {
        return getDefault();
    }

    public static EventBus2 get() {
        return getDefault();
    }

    public static EventBus2 getBus() {
        return getDefault();
    }

    public static EventBus2 instance() {
        return getDefault();
    }

    private static EventBus installDefault() {
        try {
            // The index is asked first when a class registers; a class it returns null for is
            // handled by the library's own reflective lookup.
            return EventBus.builder().addIndex(new EventSubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // The default bus was created first elsewhere; it is still the one shared bus.
            return EventBus.getDefault();
        }
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void publish(Object event) {
        bus.post(event);
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        return bus.removeStickyEvent(eventType);
    }

    public boolean hasSubscriberForEvent(Class<?> eventClass) {
        return bus.hasSubscriberForEvent(eventClass);
    }

    /** Describes the subscriber methods of classes that declare {@link EventSubscriber} methods. */
    private static final class EventSubscriberIndex implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            // Becomes true only for an EventSubscriber method, so a class with only Subscribe
            // methods gets null here and the library scans it itself.
            boolean found = false;
            List<SubscriberMethodInfo> infos = new ArrayList<>();
            Method[] methods;
            try {
                // If reflection fails, null hands the class back to the library's own lookup.
                methods = subscriberClass.getDeclaredMethods();
            } catch (Throwable e) {
                return null;
            }
            for (Method method : methods) {
                // Only public, non-static, non-bridge, non-synthetic methods with exactly one
                // parameter are candidates; any other method is skipped without an error.
                if (!Modifier.isPublic(method.getModifiers()) || Modifier.isStatic(method.getModifiers())
                        || method.isBridge() || method.isSynthetic() || method.getParameterTypes().length != 1) {
                    continue;
                }
                Class<?> eventType = method.getParameterTypes()[0];
                EventSubscriber own = method.getAnnotation(EventSubscriber.class);
                if (own != null) {
                    found = true;
                    infos.add(new SubscriberMethodInfo(method.getName(), eventType, own.threadMode(),
                            own.priority(), own.sticky()));
                    // A method carrying both annotations is registered once, with the
                    // EventSubscriber settings.
                    continue;
                }
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null) {
                    infos.add(new SubscriberMethodInfo(method.getName(), eventType, subscribe.threadMode(),
                            subscribe.priority(), subscribe.sticky()));
                }
            }
            if (!found) {
                return null;
            }
            // Only this class's declared methods are listed; true asks the library to go on to the
            // superclass, so inherited subscriber methods are still found.
            return new SimpleSubscriberInfo(subscriberClass, true, infos.toArray(new SubscriberMethodInfo[0]));
        }
    }
}
