package unnamed

import ua.selnezo.view.custom.AnimatedExpandableListView

/**
 * The office groups of the office lists (OfficeListAdapter for the list view it fills), with no
 * weight limit and the plain address mode.
 */
class OfficesExpandableAdapter(listView: AnimatedExpandableListView, groups: ArrayList<WarehouseGroup>) :
    OfficeListAdapter(listView.context, groups, "", AddressType.DEFAULT, true, 0f)
