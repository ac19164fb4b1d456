package unnamed

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * Property whose value is created by [factory] on first access and dropped
 * when the fragment's view is destroyed.
 */
public fun <T> Fragment.viewLifecycleProperty(
    factory: (Fragment) -> T
): ReadOnlyProperty<Fragment, T> = ViewLifecycleDelegate(this, factory)
