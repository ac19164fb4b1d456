/*
 * Adapts warehouse groups for an animated expandable list. Each group row shows its title and an
 * arrow, styled by whether it is expanded. Each child row is an office-info view bound to one
 * WarehouseInfo. A weight-limit warning is attached when the warehouse does not accept the
 * rowHeight weight. setGroupItems swaps the data and refreshes the list.
 */
package unnamed


import ua.selnezo.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import ua.selnezo.view.custom.AnimatedExpandableListView
import ua.selnezo.view.np.NPMapOfficeInfoNew

open class OfficeListAdapter(
    private val context: Context,
    private var groupItems: ArrayList<WarehouseGroup>,
    private val cityRef: String,
    private val mode: AddressType,
    expandAll: Boolean,
    private val rowHeight: Float
) : AnimatedExpandableListView.AnimatedExpandableListAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Children come from the group's item list by position.
        return (getGroup(groupPosition) as WarehouseGroup).getItems()[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupItems[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groupItems.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val item = getGroup(groupPosition) as WarehouseGroup
        val view: View
        val holder: GroupViewHolder
        // New rows are inflated with a holder stored in the tag, and recycled rows reuse that
        // holder.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_group_office, parent, false)
            holder = GroupViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as GroupViewHolder
        }

        holder.title.text = item.getTitle()
        if (isExpanded) {
            // A single group needs no header
            if (getGroupCount() == 1) {
                holder.title.visibility = View.GONE
                holder.icon.visibility = View.GONE
            } else {
                holder.title.visibility = View.VISIBLE
                holder.icon.visibility = View.VISIBLE
            }
            holder.title
                .setBackgroundColor(ContextCompat.getColor(context, R.color.skyBlue))
            holder.icon.setImageResource(R.drawable.ic_arrow_top)
        } else {
            holder.title.visibility = View.VISIBLE
            holder.icon.visibility = View.VISIBLE
            holder.title.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.materialWhite
                )
            )
            holder.icon.setImageResource(R.drawable.ic_arrow_down)
        }
        return view
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getRealChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // The inflated layout must be an NPMapOfficeInfoNew, or the cast below throws.
        val view = convertView ?: inflater.inflate(R.layout.item_map_office_info, parent, false)
        val item = getChild(groupPosition, childPosition) as WarehouseInfo
        (view as NPMapOfficeInfoNew).bind(
            item,
            false,
            false,
            if (item.isWeightAtLeast(rowHeight)) null else AppConfig.getInstance().getWeightLimitWarning()
        )
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun getRealChildrenCount(groupPosition: Int): Int {
        return (getGroup(groupPosition) as WarehouseGroup).getItems().size
    }

    fun setGroupItems(groupItems: ArrayList<WarehouseGroup>, expandAll: Boolean) {
        // Replaces the whole list and notifies the list view.
        this.groupItems = groupItems
        notifyDataSetChanged()
    }

    private class GroupViewHolder(view: View) {
        val title: TextView = view.findViewById(R.id.cardTitle)!!
        val icon: ImageView = view.findViewById(R.id.expandView)!!
    }
}
