/*
 * Hosts an InputSafeServiceTypeFragment, passing the intent extras as its arguments and adding it
 * only when no saved state exists.
 */
package ua.selnezo.feature.consignment.parcelconfigure.input

import android.os.Bundle

import ua.selnezo.activity.BaseActivity

class InputSafeServiceTypeActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            val f = InputSafeServiceTypeFragment()
            f.arguments = intent.extras
            showFragmentWithoutStack(f)
        }
    }
}
