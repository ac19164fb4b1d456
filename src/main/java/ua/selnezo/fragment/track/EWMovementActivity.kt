/*
 * Hosts a DocumentMovementFragment built from the launch intent's extras and adds it only on a
 * fresh start, so a recreated activity keeps its restored fragment.
 */
package ua.selnezo.fragment.track

import android.os.Bundle
import ua.selnezo.activity.BaseActivity
import unnamed.DocumentMovementFragment

class EWMovementActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val f = DocumentMovementFragment().apply { arguments = intent.extras }
            showFragmentWithoutStack(f)
        }
    }
}
