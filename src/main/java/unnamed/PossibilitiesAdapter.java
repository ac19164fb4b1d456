/*
 * Lists return-order destinations in a RecyclerView. Each row joins city and address on one line
 * and contact person and phone on another, skipping empty parts. Tapping a row passes the
 * possibility bound to it to the selection listener, which may be set at any time or not at all.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.R;
import ua.selnezo.data.PossibilityReturnOrder;

/**
 * The return-order possibilities offered in the return dialog (ReturnOrderFragment): where the
 * parcel can go back to (city, address, contact); a tap picks one.
 */
public class PossibilitiesAdapter extends RecyclerView.Adapter<PossibilitiesAdapter.PossibilityHolder> {

    public interface OnPossibilitySelectedListener {
        void onPossibilitySelected(PossibilityReturnOrder possibility);
    }

    private final LayoutInflater inflater;
    /**
     * Never null: a null list from the constructor becomes an empty one, and a given list is kept
     * itself, not copied.
     */
    private final List<PossibilityReturnOrder> possibilities;
    private OnPossibilitySelectedListener listener;

    public PossibilitiesAdapter(Context context, List<PossibilityReturnOrder> possibilities) {
        this.inflater = LayoutInflater.from(context);
        this.possibilities = possibilities != null ? possibilities : new ArrayList<>();
    }

    public void setOnPossibilitySelectedListener(OnPossibilitySelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PossibilityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PossibilityHolder(inflater.inflate(R.layout.item_return_possibility, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PossibilityHolder holder, int position) {
        final PossibilityReturnOrder possibility = possibilities.get(position);
        holder.addressView.setText(join(possibility.getCity(), possibility.getAddress()));
        holder.contactView.setText(join(possibility.getContactPerson(), possibility.getPhone()));
        // The listener is read when the tap happens, not when the row is bound, so a listener set
        // after binding still receives taps; with none set, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPossibilitySelected(possibility);
            }
        });
    }

    /**
     * Joins two parts with a comma: ("Kyiv", "Main St 1") gives "Kyiv, Main St 1". An empty first
     * part gives the second alone and an empty second part gives the first alone. When both are
     * empty, the second is returned as passed, whether empty or null.
     */
    private static String join(String first, String second) {
        if (TextUtils.isEmpty(first)) {
            return second;
        }
        return TextUtils.isEmpty(second) ? first : first + ", " + second;
    }

    @Override
    public int getItemCount() {
        return possibilities.size();
    }

    static class PossibilityHolder extends RecyclerView.ViewHolder {
        final TextView addressView;
        final TextView contactView;

        PossibilityHolder(View itemView) {
            super(itemView);
            addressView = itemView.findViewById(R.id.possibility_address);
            contactView = itemView.findViewById(R.id.possibility_contact);
        }
    }
}
