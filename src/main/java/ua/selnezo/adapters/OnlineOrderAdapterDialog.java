/*
 * Lists the history entries for one document number in the tracking dialog, showing each message's
 * creation date, time and description. The constructor copies the given Realm results into an
 * ArrayList and records their size, and every lookup reads that copy, so the list keeps the
 * entries it had when the adapter was built. Rows reuse their views through a ViewHolder stored in
 * the view's tag.
 */
package ua.selnezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.OnlineOrder.OnlineOrder;

public class OnlineOrderAdapterDialog extends RealmBaseAdapter<OnlineOrder> {

    private final int mListSize;
    private final LayoutInflater mLayoutInflater;
    private final ArrayList<OnlineOrder> mOnlineOrders;

    /**
     * Both formatters use the app's locale: the day is shown as dd.MM.yyyy and the time in 24-hour
     * HH:mm.
     */
    private final SimpleDateFormat sdf_ddMMyyyy = new SimpleDateFormat("dd.MM.yyyy", NovaPoshtaApp.getAppLocale());
    private final SimpleDateFormat sdf_HHmm = new SimpleDateFormat("HH:mm", NovaPoshtaApp.getAppLocale());

    public OnlineOrderAdapterDialog(Context context, RealmResults<OnlineOrder> realmResults, boolean automaticUpdate) {
        super(context, realmResults);
        // The row count comes from this snapshot, not from the live results.
        mListSize = realmResults.size();
        mOnlineOrders = new ArrayList<>(realmResults);
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mListSize;
    }

    @Override
    public OnlineOrder getItem(int position) {
        return mOnlineOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        OnlineOrder onlineOrdersItem = getItem(position);

        // Inflates a row only when there is no recycled view; otherwise it reuses the holder kept
        // in the view's tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_list_online_order_history, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // A null item clears all three fields so that a recycled row does not keep showing the
        // previous entry's text.
        if (onlineOrdersItem != null) {
            holder.date.setText(sdf_ddMMyyyy.format(onlineOrdersItem.getDateCreated()));
            holder.time.setText(sdf_HHmm.format(onlineOrdersItem.getDateCreated()));
            holder.title.setText(onlineOrdersItem.getCargoDescription());
        } else {
            holder.date.setText("");
            holder.time.setText("");
            holder.title.setText("");
        }

        return convertView;
    }

    public static class ViewHolder {
        public final TextView title;
        public final TextView date;
        public final TextView time;

        public ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.txtTitle);
            date = (TextView) view.findViewById(R.id.txtDate);
            time = (TextView) view.findViewById(R.id.txtTime);
        }
    }
}
