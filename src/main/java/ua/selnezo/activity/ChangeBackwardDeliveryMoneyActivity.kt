/*
 * Shows ChangeBackwardDeliveryMoneyFragment with no back stack entry and routes the legacy
 * onBackPressed call through the activity's OnBackPressedDispatcher.
 */
package ua.selnezo.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import unnamed.BackPressHandler
import unnamed.ChangeBackwardDeliveryMoneyFragment

class ChangeBackwardDeliveryMoneyActivity : BaseActivity(), BackPressHandler {

    /**
     * Built with enabled set to false, so once it is registered in onCreate the dispatcher skips
     * it until something switches it on.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFragmentWithoutStack(ChangeBackwardDeliveryMoneyFragment())

        onBackPressedDispatcher.addCallback(backPressedCallback)
    }
}
