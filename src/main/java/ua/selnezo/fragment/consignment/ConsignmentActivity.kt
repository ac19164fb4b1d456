/*
 * Hosts a ConsignmentFragment whose arguments are the launching intent's extras; it is added only
 * on first creation, not when saved state is restored.
 */
package ua.selnezo.fragment.consignment

import android.os.Bundle

import ua.selnezo.activity.BaseActivity

import unnamed.ConsignmentFragment
import unnamed.BackPressHandler

class ConsignmentActivity : BaseActivity(), BackPressHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = ConsignmentFragment()
            fragment.arguments = intent.extras
            addFragment(fragment)
        }
    }
}
