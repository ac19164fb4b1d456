/*
 * Shows a fixed list of AdditionalPackaging in the platform's two-line list row, with the
 * description on the first line and the cost on the second. Row views the list hands back are
 * reused instead of being inflated again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.data.AdditionalPackaging;

/**
 * Rows of the packaging choice lists (additional packaging, packing of a parcel): each packaging
 * in the app's language with its cost. getItem gives the AdditionalPackaging itself.
 */
public class PackagingAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<AdditionalPackaging> items;

    public PackagingAdapter(Context context, List<AdditionalPackaging> items) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so no rows show instead of failing; a given list is
        // kept as is, so later changes to it show once the list view refreshes.
        this.items = items != null ? items : new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AdditionalPackaging getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already has both text views, so only new rows are inflated; with no
        // holder, both ids are looked up on every call.
        View view = convertView != null
                ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        // String.valueOf prints the raw cost with no currency or number formatting.
        AdditionalPackaging packaging = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(packaging.getDescriptionByLang());
        ((TextView) view.findViewById(android.R.id.text2)).setText(String.valueOf(packaging.getCost()));
        return view;
    }
}
