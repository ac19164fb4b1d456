/*
 * Lists the delivery service types stored for the current language and shows each one's
 * description. The list is read once, in the constructor, through the shared service type holder.
 * getItem returns the raw query result, and getView casts it to a service type before binding.
 */
package ua.selnezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.realm.RealmResults;

import ua.selnezo.R;
import ua.selnezo.data.ServiceTypeHolder;
import ua.selnezo.db.model.ServiceType;
import ua.selnezo.db.DBHelper;

public class TypeOfDeliveryAdapter extends BaseAdapter {

  private final LayoutInflater mLayoutInflater;
  /**
   * Raw type is used, so getView must cast each item back to a service type.
   */
  private final RealmResults mRealmResults;

  public TypeOfDeliveryAdapter(Context con) {
    mLayoutInflater = LayoutInflater.from(con);
    // Loaded once, so the row set reflects the language at the moment the adapter is created.
    mRealmResults = DBHelper.getRealmBasicDataByLang(ServiceTypeHolder.getInstance());
  }

  @Override public int getCount() {
    return mRealmResults.size();
  }

  @Override public Object getItem(int position) {
    return mRealmResults.get(position);
  }

  @Override public long getItemId(int position) {
    // All rows report the same id of zero.
    return 0;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {

    final ServiceType serviceType = (ServiceType) getItem(position);

    ViewHolder viewHolder;

    if (convertView == null) {
      // Inflated without a parent, so the row ignores the list's layout params.
      convertView = mLayoutInflater.inflate(R.layout.item_type_of_delivery, null);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    viewHolder.name_of_type.setText(serviceType.getDescription());
    return convertView;
  }

  private class ViewHolder {

    final TextView name_of_type;

    public ViewHolder(View view) {
      name_of_type = (TextView) view.findViewById(R.id.name);
    }
  }
}
