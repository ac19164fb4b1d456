/*
 * Property delegate that builds its value from factory on the first read and caches it. It
 * registers itself on the fragment's view lifecycle so onDestroy drops the cache, and the next
 * read then builds a new value. The other lifecycle callbacks forward to no-op handlers.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ViewLifecycleDelegate<T>(
    private val fragment: Fragment,
    private val factory: (Fragment) -> T
) : ReadOnlyProperty<Fragment, T>,
    DefaultLifecycleObserver {

    /**
     * Null both before the first read and after onDestroy. A factory that returns null is
     * therefore invoked again on every read.
     */
    private var cachedValue: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        resolveValue(thisRef, property)

    private fun resolveValue(thisRef: Fragment, property: KProperty<*>): T {
        var value = cachedValue

        return if (value != null) {
            value
        } else {
            // Fragment.viewLifecycleOwner itself throws when the fragment has no view, before the
            // state check below is reached.
            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            val localFactory = factory
            // Every state except DESTROYED is at least INITIALIZED, so only a destroyed view
            // lifecycle reaches the exception.
            return if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                // The observer is registered before the value is cached, so the onDestroy that
                // clears it is sure to be delivered.
                lifecycle.addObserver(this)
                // The factory gets the delegate's receiver thisRef, not the fragment stored in the
                // constructor.
                val created = localFactory.invoke(thisRef)
                cachedValue = created

                created
            } else {
                throw IllegalStateException(
                    "Value is accessed while current fragment view is not yet created " +
                    "or already destroyed"
                )
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        LifecycleCallbacks.defaultOnCreate(this, owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Dropping the reference stops the value from outliving the view, and the next getValue
        // rebuilds it against the new view lifecycle.
        cachedValue = null
    }

    override fun onPause(owner: LifecycleOwner) {
        LifecycleCallbacks.defaultOnPause(this, owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        LifecycleCallbacks.defaultOnResume(this, owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        LifecycleCallbacks.defaultOnStart(this, owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        LifecycleCallbacks.defaultOnStop(this, owner)
    }
}
