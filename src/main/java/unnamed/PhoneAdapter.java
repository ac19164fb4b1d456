/*
 * Shows support phones in a list, one row per phone with its title and number. setPhones copies
 * the given phones into the adapter's own list and redraws everything. Tapping a row hands that
 * phone's number to the dialer through the activity given at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.R;
import ua.selnezo.data.Phone;

/**
 * The support phones of the support centre (SupportCenterFragment): title and number per row; a
 * tap opens the dialer with the number.
 */
public class PhoneAdapter extends RecyclerView.Adapter<PhoneAdapter.PhoneHolder> {

    private final Activity activity;
    private final List<Phone> phones = new ArrayList<>();

    public PhoneAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies the caller's list instead of keeping it; null just clears it and leaves an empty
     * list.
     */
    public void setPhones(List<Phone> phones) {
        this.phones.clear();
        if (phones != null) {
            this.phones.addAll(phones);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PhoneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhoneHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dial, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhoneHolder holder, int position) {
        final Phone phone = phones.get(position);
        holder.titleView.setText(phone.getTitle());
        holder.numberView.setText(phone.getNumber());
        // The listener captures the phone bound here, so the tap dials the number shown in this
        // row.
        holder.itemView.setOnClickListener(v -> dial(phone));
    }

    private void dial(Phone phone) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user, so no call permission is needed.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getNumber())));
        } catch (ActivityNotFoundException ignored) {
            // no dialer app on this device
        }
    }

    @Override
    public int getItemCount() {
        return phones.size();
    }

    static class PhoneHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView numberView;

        PhoneHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.phone_title);
            numberView = itemView.findViewById(R.id.phone_number);
        }
    }
}
