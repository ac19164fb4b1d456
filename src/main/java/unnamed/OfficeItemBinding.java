/*
 * Wraps the office_item layout, whose root view is itself the office card, so the binding holds
 * only that root and looks up no children.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ua.selnezo.R;
import ua.selnezo.view.np.NPMapOfficeInfoNew;

/**
 * Binding of office_item: one office card (NPMapOfficeInfoNew) as the whole row.
 */
public final class OfficeItemBinding implements ViewBinding {
    @NonNull
    private final NPMapOfficeInfoNew rootView;

    private OfficeItemBinding(@NonNull NPMapOfficeInfoNew rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public NPMapOfficeInfoNew getRoot() {
        return rootView;
    }

    @NonNull
    public static OfficeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the layout's own root comes back; it is added to parent
        // afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.office_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfficeItemBinding bind(@NonNull View rootView) {
        // Any other root type is rejected with a NullPointerException naming rootView, so the cast
        // below cannot fail.
        if (!(rootView instanceof NPMapOfficeInfoNew)) {
            throw new NullPointerException("rootView");
        }
        return new OfficeItemBinding((NPMapOfficeInfoNew) rootView);
    }
}
