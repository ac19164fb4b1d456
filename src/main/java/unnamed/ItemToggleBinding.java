/*
 * View binding of item_toggle: one row of the feature toggle list, with a title, a description, a
 * value text and a switch. inflate builds the row and, if asked, attaches it; bind wraps an
 * existing root. The constructor finds the four views itself, by id, under the view it is given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import ua.selnezo.R;

/**
 * View binding of item_toggle: one feature toggle of the debug menu (key, description, the
 * remote-config value and the override switch).
 */
public final class ItemToggleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView value;
    @NonNull
    public final SwitchCompat toggle;

    /**
     * v is the view searched for children; bind passes the same view as rootView, so the lookups
     * stay within this row.
     */
    private ItemToggleBinding(@NonNull LinearLayout rootView, @NonNull View v) {
        this.rootView = rootView;
        this.title = v.findViewById(R.id.title);
        this.description = v.findViewById(R.id.description);
        this.value = v.findViewById(R.id.value);
        this.toggle = v.findViewById(R.id.toggle);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached, so the returned root is the row and not the parent;
        // it is attached afterwards if requested.
        View root = inflater.inflate(R.layout.item_toggle, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemToggleBinding bind(@NonNull View rootView) {
        // The cast requires the row's root to be a LinearLayout, or a ClassCastException is
        // thrown.
        return new ItemToggleBinding((LinearLayout) rootView, rootView);
    }
}
