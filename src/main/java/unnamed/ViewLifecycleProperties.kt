package unnamed

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * Property whose value is created by [factory] on first access and dropped
 * when the fragment's view is destroyed.
 */
public fun Fragment.viewLifecycleProperty(
    factory: (Fragment) -> Any?
): ReadOnlyProperty<Fragment, Any?> = ViewLifecycleDelegate(this, factory)
