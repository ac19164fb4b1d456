/*
 * Opens a warehouse details screen from an intent. A plain launch passes its extras straight to
 * the fragment, while an ACTION_VIEW link names the warehouse in its path. onCreate handles the
 * launch intent only on a fresh start, and onNewIntent handles every later one.
 */
package ua.selnezo.feature.office

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ua.selnezo.activity.BaseActivity
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.WareHouse
import unnamed.WarehouseFragment2
import unnamed.WarehouseInfo

open class WarehouseDetailsActivity : BaseActivity() {
    private fun handleAppLink(appLinkData: Uri?, intent: Intent) {
        if (appLinkData != null) {
            val segments = appLinkData.pathSegments
            if (segments != null) {
                // Segment 3 is matched against the WareHouse ref field, and a path too short to
                // have it gives an empty ref.
                val officeId = segments.getOrNull(3) ?: ""
                val cityId = segments.getOrNull(5)
                val warehouse = DBHelper.findObject(DBHelper.getRealmInstance(),
                                                    WareHouse::class.java,
                                                    "ref", officeId) as WareHouse?
                if (warehouse != null) {
                    // The found warehouse is put into the officeItem extra as JSON, with 0.0 as
                    // the second WarehouseInfo argument, before the extras become the fragment's
                    // arguments; if no warehouse matches, nothing is shown.
                    intent.putExtra("officeItem", WarehouseInfo(warehouse, 0.0).toJson())
                    val fragment = WarehouseFragment2().apply { arguments = intent.extras }
                    showFragmentWithoutStack(fragment)
                }
            }
        }
    }

    private fun handleIntent(intent: Intent) {
        when (intent.action) {
            Intent.ACTION_VIEW -> handleAppLink(intent.data, intent)
            else -> showWarehouseFragment(intent)
        }
    }

    private fun showWarehouseFragment(intent: Intent) {
        val fragment = WarehouseFragment2().apply { arguments = intent.extras }
        showFragmentWithoutStack(fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation because the fragment shown earlier is restored from the saved
        // state.
        if (savedInstanceState == null) handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}
