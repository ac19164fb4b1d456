/*
 * Returns the same fragment given at construction on every call.
 */
package unnamed

import androidx.fragment.app.Fragment

internal  class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
