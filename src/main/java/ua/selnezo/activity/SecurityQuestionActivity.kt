/*
 * Hosts PinCodeFragment as the only content, passing it the launching intent's extras as arguments
 * and locking tablets to landscape.
 */
package ua.selnezo.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import unnamed.DeviceUtils
import unnamed.PinCodeFragment

class SecurityQuestionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (DeviceUtils.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        showFragmentWithoutStack(PinCodeFragment().apply {
            arguments = intent.extras
        })
    }

    companion object
}
