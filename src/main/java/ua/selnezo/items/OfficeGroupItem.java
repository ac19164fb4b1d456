/*
 * Pairs a ready-made group title with the list of office items shown under it; both are set once
 * in the constructor.
 */
package ua.selnezo.items;

import com.stanko.tools.ResHelper;

import java.util.ArrayList;

import ua.selnezo.R;

public class OfficeGroupItem {

    /**
     * Holds the formatted title built from the radius, not the raw radius passed in.
     */
    private String radius;

    private ArrayList<OfficeItem> officeItems;


    public OfficeGroupItem(String radius, ArrayList<OfficeItem> officeItems) {

        this.radius = ResHelper.getString(R.string.office_group_item_title, radius);
        this.officeItems = officeItems;
    }

    public String getRadius() {
        return radius;
    }

    public ArrayList<OfficeItem> getOfficeItems() {
        return officeItems;
    }
}
