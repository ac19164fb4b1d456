/*
 * Opens a warehouse details screen from either an App Link or an ordinary intent, always ending in
 * a WarehouseFragment2 whose arguments are the intent's extras. onCreate routes only on first
 * creation, while onNewIntent routes every later intent. For a VIEW intent, a path segment is
 * looked up as a WareHouse ref, and the match is written back into the same intent as an
 * "officeItem" extra before those extras become the fragment's arguments.
 */
package ua.selnezo.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.WareHouse

import unnamed.WarehouseFragment2
import unnamed.WarehouseListItem

class WarehouseDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When state is being restored the intent is not routed again, so routing happens only on
        // first creation.
        if (savedInstanceState == null) {
            routeIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        routeIntent(intent)
    }

    private fun routeIntent(intent: Intent) {
        // App Link intent (action=VIEW)
        if (intent.action == android.content.Intent.ACTION_VIEW) {
            handleAppLinkData(intent.data, intent)
        } else {
            // Other intents already carry the fragment arguments in their extras
            showFragmentFromIntent(intent)
        }
    }

    private fun handleAppLinkData(appLinkData: Uri?, intent: Intent) {
        appLinkData ?: return
        val segments = appLinkData.pathSegments ?: return
        // Index 3 of the path is taken as the ref, so for a path /a/b/c/REF/... the ref is REF; a
        // shorter path gives "", which is looked up like any other ref.
        val warehouseReference = segments.getOrNull(3) ?: ""
        val settlementReference = segments.getOrNull(5)

        val realm = DBHelper.getRealmInstance()
        // With no match nothing is added and the screen stays empty.
        val warehouse = DBHelper.findObject(realm, WareHouse::class.java, "ref", warehouseReference) as WareHouse?

        if (warehouse != null) {
            val wrapper = WarehouseListItem(warehouse, 0.0)
            // Put on the same intent so that intent.extras on the next line carries it into the
            // fragment.
            intent.putExtra("officeItem", wrapper.toOfficeItem())

            val fragment = WarehouseFragment2().apply { arguments = intent.extras }
            addFragment(fragment)
        }
    }

    private fun showFragmentFromIntent(intent: Intent) {
        val fragment = WarehouseFragment2().apply { arguments = intent.extras }
        addFragment(fragment)
    }
}
