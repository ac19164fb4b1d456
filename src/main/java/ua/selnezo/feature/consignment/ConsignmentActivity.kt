/*
 * Hosts a CreateDocumentFragment and hands it the launching intent's extras as arguments, adding
 * it only on a fresh start so recreation does not add a second copy.
 */
package ua.selnezo.feature.consignment

import android.os.Bundle

import ua.selnezo.activity.BaseActivity

import unnamed.BackPressHandler
import unnamed.CreateDocumentFragment

class ConsignmentActivity : BaseActivity(), BackPressHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            val f = CreateDocumentFragment()
            f.arguments = intent.extras
            showFragmentWithoutStack(f)
        }
    }
}
