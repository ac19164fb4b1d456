package unnamed

import androidx.fragment.app.Fragment
import ua.selnezo.activity.BaseActivity
import ua.selnezo.activity.SupportCenterActivity

/** Opens the support center from a screen: in place on tablets, as its activity on phones. */
object SupportScreens {
    @JvmStatic
    fun open(fragment: Fragment) {
        (fragment.activity as? BaseActivity)?.openFragmentOrActivity(SupportCenterActivity::class.java, SupportCenterFragment())
    }
}
