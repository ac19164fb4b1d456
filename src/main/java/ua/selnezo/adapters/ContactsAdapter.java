/*
 * Binds Contact entries to RecyclerView rows inflated from item_contact and shows each contact's
 * name and preformatted phone string. The list starts empty and is swapped in through setContacts.
 * After that, onCreateViewHolder creates the rows and onBindViewHolder fills each one from the
 * contact at its adapter position.
 */
package ua.selnezo.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import ua.selnezo.R;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.data.Contact;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 before setContacts is ever called.
     */
    private ArrayList<Contact> mContacts = new ArrayList<>();

    private final LayoutInflater mLayoutInflater;
    private final NovaPoshtaActivity mActivity;

    public ContactsAdapter(NovaPoshtaActivity mActivity) {
        mLayoutInflater = mActivity.getLayoutInflater();
        this.mActivity = mActivity;
    }

    /**
     * Only swaps the reference and makes no notify call here, so whoever calls this has to trigger
     * the RecyclerView refresh.
     */
    public void setContacts(ArrayList<Contact> contacts) {
        this.mContacts = contacts;
    }

    public Contact getItem(int position) {
        return mContacts.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets layout params from
        // the RecyclerView but is added to it by the RecyclerView itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        Contact contact = getItem(position);
        viewHolder.userName.setText(contact.userName);
        viewHolder.userPhones.setText(contact.userFormattedPhones);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.mContacts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView userName;
        public final TextView userPhones;

        public ViewHolder(View root) {
            super(root);
            userName = (TextView) root.findViewById(R.id.user_name);
            userPhones = (TextView) root.findViewById(R.id.user_phone);
        }
    }
}
