package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Office rows are the same item when their refs match, and unchanged when the address, distance
 * and day schedules (which the row shows) match too.
 */
public final class WarehouseInfoDiffCallback extends DiffUtil.ItemCallback<WarehouseInfo> {

    public static final WarehouseInfoDiffCallback INSTANCE = new WarehouseInfoDiffCallback();

    private WarehouseInfoDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(@NonNull WarehouseInfo oldItem, @NonNull WarehouseInfo newItem) {
        return TextUtils.equals(oldItem.ref, newItem.ref);
    }

    @Override
    public boolean areContentsTheSame(@NonNull WarehouseInfo oldItem, @NonNull WarehouseInfo newItem) {
        return TextUtils.equals(oldItem.ref, newItem.ref)
                && TextUtils.equals(oldItem.address, newItem.address)
                && oldItem.distance == newItem.distance
                && oldItem.scheduleByDay.equals(newItem.scheduleByDay);
    }
}
