/*
 * Hosts EWMovementFragment on a fresh start only, passing it the launching intent's extras as its
 * arguments.
 */
package ua.selnezo.activity

import android.os.Bundle
import unnamed.EWMovementFragment

class EWMovementActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            val fragment = EWMovementFragment()
            fragment.arguments = intent.extras
            showFragment(fragment)
        }
    }
}
