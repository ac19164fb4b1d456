/*
 * ExpandableListView paired with the nested AnimatedExpandableListAdapter. That adapter routes the
 * framework's child-view and child-count calls to getRealChildView and getRealChildrenCount. The
 * expand and collapse methods call the plain expandGroup and collapseGroup and pass on their
 * boolean result, so no animation runs.
 */
package ua.selnezo.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Expandable list of the office screens. Its adapters supply the child rows through
 * getRealChildView / getRealChildrenCount; groups open and close through
 * expandGroupWithAnimation / collapseGroupWithAnimation (the rows appear at once).
 */
public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // Passes the adapter straight through; any ExpandableListAdapter is accepted, not only
        // AnimatedExpandableListAdapter.
        super.setAdapter(adapter);
    }

    public boolean expandGroupWithAnimation(int groupPosition) {
        return expandGroup(groupPosition);
    }

    public boolean collapseGroupWithAnimation(int groupPosition) {
        return collapseGroup(groupPosition);
    }

    public abstract static class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * Final, so subclasses cannot override the framework methods and must supply rows through
         * the real methods. Both methods pass their arguments on unchanged.
         */
        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
