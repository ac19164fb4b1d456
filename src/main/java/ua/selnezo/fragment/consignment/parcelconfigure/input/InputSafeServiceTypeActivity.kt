/*
 * Hosts an InputSafeServiceTypeFragment whose arguments are the launching intent's extras, adding
 * it only on first creation rather than on restore.
 */
package ua.selnezo.fragment.consignment.parcelconfigure.input

import android.os.Bundle

import ua.selnezo.activity.BaseActivity

class InputSafeServiceTypeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = InputSafeServiceTypeFragment()
            fragment.arguments = intent.extras
            addFragment(fragment)
        }
    }
}
