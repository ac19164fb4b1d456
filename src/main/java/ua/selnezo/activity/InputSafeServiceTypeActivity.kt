/*
 * Hosts InputSafeServiceTypeFragment on a fresh start only; the intent's extras become its
 * arguments, where it looks for its parcelled args under ARGS.
 */
package ua.selnezo.activity

import android.os.Bundle
import ua.selnezo.fragment.input.InputSafeServiceTypeFragment

class InputSafeServiceTypeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            val fragment = InputSafeServiceTypeFragment()
            fragment.arguments = intent.extras
            showFragment(fragment)
        }
    }
}
