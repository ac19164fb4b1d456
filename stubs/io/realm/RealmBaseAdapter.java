package io.realm;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * Stand-in for io.realm.RealmBaseAdapter (Realm's android-adapters library, not served): a
 * ListAdapter over a RealmResults or RealmList that redraws after each commit changing results.
 */
public abstract class RealmBaseAdapter<T extends RealmModel> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected OrderedRealmCollection<T> adapterData;
    private final RealmChangeListener<RealmResults<T>> listener = results -> notifyDataSetChanged();

    public RealmBaseAdapter(OrderedRealmCollection<T> data) {
        this.adapterData = data;
        addListener(data);
    }

    public RealmBaseAdapter(Context context, OrderedRealmCollection<T> data) {
        this(data);
        this.context = context;
        this.inflater = context == null ? null : LayoutInflater.from(context);
    }

    @SuppressWarnings("unchecked")
    private void addListener(OrderedRealmCollection<T> data) {
        // Only a valid RealmResults gets the listener in this stub, so a RealmList passed in never
        // redraws the adapter by itself, while Realm's adapter also listens to a managed
        // RealmList.
        if (data instanceof RealmResults && ((RealmResults<T>) data).isValid()) {
            ((RealmResults<T>) data).addChangeListener(listener);
        }
    }

    @SuppressWarnings("unchecked")
    private void removeListener(OrderedRealmCollection<T> data) {
        if (data instanceof RealmResults) {
            ((RealmResults<T>) data).removeChangeListener(listener);
        }
    }

    @Override
    public int getCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    @Override
    public T getItem(int position) {
        return adapterData == null ? null : adapterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateData(OrderedRealmCollection<T> data) {
        if (adapterData != null) {
            removeListener(adapterData);
        }
        adapterData = data;
        addListener(data);
        notifyDataSetChanged();
    }
}
