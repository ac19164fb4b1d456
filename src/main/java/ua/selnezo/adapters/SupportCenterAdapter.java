/*
 * Shows a list of support phone numbers, each with a call icon on the right and a divider below.
 * The list passed in is used as the backing data directly, so its size and order decide the rows.
 * The last row gets a different divider from the others.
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
import ua.selnezo.items.SupportPhoneItem;

public class SupportCenterAdapter extends BaseAdapter {

  private ArrayList<SupportPhoneItem> mSupportPhoneItems = new ArrayList<>();
  private final LayoutInflater mLayoutInflater;

  public SupportCenterAdapter(ArrayList<SupportPhoneItem> supportPhoneItems, Context con) {
    // Replaces the empty default list, so a null argument would make getCount fail.
    mSupportPhoneItems = supportPhoneItems;
    mLayoutInflater = LayoutInflater.from(con);
  }

  @Override public int getCount() {
    return mSupportPhoneItems.size();
  }

  @Override public Object getItem(int position) {
    return mSupportPhoneItems.get(position);
  }

  @Override public long getItemId(int position) {
    return 0;
  }

  @Override public View getView(int position, View view, ViewGroup viewGroup) {

    SupportPhoneItem item = (SupportPhoneItem) getItem(position);

    ViewHolder holder;

    if (view == null) {
      view = mLayoutInflater.inflate(R.layout.item_support_phone, null);
      holder = new ViewHolder(view);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }

    holder.phone.setText(item.phone);
    // The icon is set on every bind because recycled views may come from any row.
    holder.phone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_call_small, 0);

    // the last item gets a different divider
    if (position == getCount() - 1) {
      holder.divider.setBackgroundResource(R.drawable.full_divider);
    } else {
      holder.divider.setBackgroundResource(R.drawable.semi_full_divider);
    }

    return view;
  }

  public static class ViewHolder {

    public final TextView phone;
    public final View divider;

    public ViewHolder(View rootView) {
      phone = (TextView) rootView.findViewById(R.id.phoneNum);
      divider = rootView.findViewById(R.id.divider);
    }
  }
}
