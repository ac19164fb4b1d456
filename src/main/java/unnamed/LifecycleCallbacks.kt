/*
 * Static handlers for each lifecycle event with empty bodies, which ViewLifecycleDelegate forwards
 * to for the events it does not act on. They accept a nullable observer and ignore both of their
 * arguments.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

public object LifecycleCallbacks {

    @JvmStatic
    public fun defaultOnCreate(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) { }

    @JvmStatic
    public fun defaultOnStart(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) { }

    @JvmStatic
    public fun defaultOnStop(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) { }

    @JvmStatic
    public fun defaultOnResume(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) { }

    @JvmStatic
    public fun defaultOnPause(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) { }

    /**
     * ViewLifecycleDelegate never calls this one, because its onDestroy clears its cached value
     * instead.
     */
    @JvmStatic
    public fun defaultOnDestroy(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) { }
}
