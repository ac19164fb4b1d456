/*
 * Backs the list view in a dialog with a list of settlements, showing each one's description,
 * region and area in a row. The list passed in is stored as it is, not copied, so changes to it
 * appear once the adapter is told to refresh.
 */
package ua.selnezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ua.selnezo.R;
import ua.selnezo.data.Settlement;

public class SettlementAdapterDialog extends BaseAdapter {

    private final LayoutInflater mLayoutInflater;
    private final ArrayList<Settlement> mSettlements;

    public SettlementAdapterDialog(Context context, ArrayList<Settlement> settlements) {
        mSettlements = settlements;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mSettlements.size();
    }

    @Override
    public Settlement getItem(int position) {
        return mSettlements.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are list positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        Settlement itemObject = getItem(position);

        // Inflates a row only when no recycled view is supplied, and keeps the holder in the
        // view's tag so later calls can reuse it.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_list_settlements_dialog, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // All three fields are set on every call, so a recycled row never keeps values from a
        // previous settlement.
        holder.txtSettlementDescription.setText(itemObject.settlementDescription);
        holder.txtSettlementRegion.setText(itemObject.settlementRegion);
        holder.txtSettlementArea.setText(itemObject.settlementArea);

        return convertView;
    }

    /**
     * Holds the three text views of one row so they are looked up once per inflated view.
     */
    public static class ViewHolder {
        final TextView txtSettlementDescription;
        final TextView txtSettlementRegion;
        final TextView txtSettlementArea;

        public ViewHolder(View view) {
            txtSettlementDescription = (TextView) view.findViewById(R.id.txtSettlementDescription);
            txtSettlementRegion = (TextView) view.findViewById(R.id.txtSettlementRegion);
            txtSettlementArea = (TextView) view.findViewById(R.id.txtSettlementArea);
        }
    }

}
