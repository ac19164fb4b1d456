/*
 * Shows a debug screen with four tabbed pages and lets the user delete every row of the table
 * behind the page that is showing. onCreateView inflates the binding, and onViewCreated and
 * onResume then use it. onViewCreated links the tab strip to selectPage, fills the pager from the
 * private adapter, and sets the toolbar's right button to open the drop dialog. The dialog picks a
 * model class from the pager's current index. On OK, deleteTable clears that class in one Realm
 * transaction and then calls registerWithActivity.
 */
package ua.selnezo.feature.debugmenu.database_content

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import ua.selnezo.R
import ua.selnezo.activity.BaseActivity
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.Fcm
import ua.selnezo.db.model.InternetDocument
import ua.selnezo.db.model.StatusDocuments
import ua.selnezo.db.model.WareHouse
import ua.selnezo.view.museo.RadioButtonMuseo500
import unnamed.BaseFragment
import unnamed.DatabaseDebugBinding
import unnamed.FcmFragment
import unnamed.InternetDocumentsFragment
import unnamed.ResourceHelper
import unnamed.SearchFragment
import unnamed.WarehouseSearchFragment

class DatabaseDebugFragment : BaseFragment() {

    /**
     * Set in onCreateView; onViewCreated and onResume read it afterwards, and reading it before it
     * is set throws.
     */
    private lateinit var binding: DatabaseDebugBinding

    private fun selectPage(dm: DatabaseDebugBinding, i: Int) {
        // Called by the tab strip with the tapped tab's index, so tab i shows pager page i.
        dm.viewPager.setCurrentItem(i)
    }

    private fun showDropTableDialog(dm: DatabaseDebugBinding, fragment: DatabaseDebugFragment, view: View) {
        // Indexes 0 to 2 map to fixed models, and 3 or any other index falls to Fcm; for example,
        // page 2 maps to WareHouse, which matches the adapter's warehouses page.
        val classModel: Class<*> = when (dm.viewPager.currentItem) {
            0 -> StatusDocuments::class.java
            1 -> InternetDocument::class.java
            2 -> WareHouse::class.java
            else -> Fcm::class.java
        }

        // With cancelable and canceledOnTouchOutside both false, back and outside taps don't close
        // the dialog, so it ends through OK or Cancel.
        MaterialDialog.Builder(fragment.requireContext())
                .title("Drop table")
                .content("Do you really want to drop table ${classModel.simpleName}?")
                .positiveText(R.string.ok)
                .onPositive { dialog: MaterialDialog, button: DialogAction -> deleteTable(fragment, classModel, dialog, button)}
                .negativeText("Cancel")
                .onNegative { dialog, button -> dismissDialog(dialog, button)}
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build().show()
    }

    /**
     * Runs on OK with the class chosen in showDropTableDialog; the cast lets Realm's delete accept
     * it as a model class.
     */
    private fun deleteTable(fragment: DatabaseDebugFragment, classModel: Class<*>, dialog: MaterialDialog, button: DialogAction)  {
        val realm = DBHelper.getRealmInstance()
        // Realm accepts writes only inside a transaction, so the delete sits between begin and
        // commit, and the instance is closed only after the commit.
        realm.beginTransaction()
        realm.delete(classModel as Class<out io.realm.RealmModel>)
        realm.commitTransaction()
        DBHelper.closeRealmInstance(realm)
        // After the drop, the activity takes this screen off and goes back to the debug menu.
        fragment.registerWithActivity()
    }

    private fun dismissDialog(dialog: MaterialDialog, button: DialogAction) {
        dialog.dismiss()
    }

    /**
     * requireActivity throws if the fragment is detached, and the cast needs the host to be a
     * BaseActivity.
     */
    fun registerWithActivity() {
        (requireActivity() as BaseActivity).replaceTopFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dm = DataBindingUtil.inflate<DatabaseDebugBinding>(
                inflater, R.layout.fragment_database_content, container, false)
        binding = dm
        // Binding observers follow the view's lifecycle rather than the fragment's, so they stop
        // when the view is destroyed.
        dm.lifecycleOwner = viewLifecycleOwner
        // The layout's viewModel variable is this fragment itself.
        dm.setViewModel(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.statusBarColor = ResourceHelper.getColor(
                resources, R.color.statusBarDeep, true)

        // Making textSize small for the four tabs
        binding.tabs.findViewById<RadioButtonMuseo500>(R.id.tab1)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // Each !! throws if the tab strip has no view with that id.
        binding.tabs.findViewById<RadioButtonMuseo500>(R.id.tab2)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        binding.tabs.findViewById<RadioButtonMuseo500>(R.id.tab3)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        binding.tabs.findViewById<RadioButtonMuseo500>(R.id.tab4)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Captured once so the tab and toolbar lambdas use the same binding.
        val dm = binding

        // Paging is disabled and one neighbour page is kept on each side; page changes from the
        // tabs go through selectPage's setCurrentItem.
        binding.viewPager.setPagingEnabled(false)
        binding.viewPager.setOffscreenPageLimit(1)

        // The four labels give tabs 0 to 3, in the same order as the adapter's pages and the drop
        // dialog's models.
        binding.tabs.bind({ i: Int -> selectPage(dm, i) },
                              parentActivity,
                              "Parcels", "InternetDocs", "WareHouses", "FCMs")

        // Making textSize small for the four tabs
        binding.tabs.findViewById<RadioButtonMuseo500>(R.id.tab1)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        binding.tabs.findViewById<RadioButtonMuseo500>(R.id.tab2)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        binding.tabs.findViewById<RadioButtonMuseo500>(R.id.tab3)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        binding.tabs.findViewById<RadioButtonMuseo500>(R.id.tab4)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        // Pages go into this fragment's child manager rather than the activity's fragment manager.
        val fragmentManager = childFragmentManager

        val adapter = DatabasePagerAdapter(fragmentManager)

        binding.viewPager.adapter = adapter

        val fragment = this
        // The dialog reads the current page when the button is tapped, not when it is set up.
        binding.toolbar.setRightButtonIcon(R.drawable.ic_content_delete_black_24dp)
                       { view -> showDropTableDialog(dm, fragment, view) }
    }

    /**
     * Builds its four page fragments once, when the adapter is created, and getItem returns those
     * same instances.
     */
    private class DatabasePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        private val parcelsFragment = SearchFragment()
        private val internetDocsFragment = InternetDocumentsFragment()
        private val warehousesFragment = WarehouseSearchFragment()
        private val fcmsFragment = FcmFragment()

        override fun getItem(i: Int): Fragment {
            // Index 0 and any index outside 1 to 3 return the parcels page; getCount of 4 keeps
            // the pager within 0 to 3.
            return when(i) {
                1 -> internetDocsFragment
                2 -> warehousesFragment
                3 -> fcmsFragment
                else -> parcelsFragment
            }
        }

        override fun getCount(): Int {
            return 4
        }
    }
}
