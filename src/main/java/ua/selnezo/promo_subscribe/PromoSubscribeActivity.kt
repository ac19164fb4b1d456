/*
 * Screen that shows a new PromoFragment through showFragmentWithoutStack on every creation,
 * including recreation.
 */
package ua.selnezo.promo_subscribe

import android.os.Bundle
import ua.selnezo.activity.BaseActivity
import unnamed.PromoFragment

class PromoSubscribeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val frg = PromoFragment()
        showFragmentWithoutStack(frg)
    }

}
