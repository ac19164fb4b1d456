/*
 * View binding for the cargo type layout: the documents and parcel radio buttons, the container
 * frame and the create document view with its label. bind finds each child under the root and
 * hands them all to the private constructor, which only stores them. inflate is a shortcut that
 * creates the layout first and then calls bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.selnezo.R;

/**
 * View binding of fragment_cargo_type: the parcel/documents switch, the page container and the
 * create button.
 */
public final class FragmentCargoTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final RadioButton rbDocuments;
    @NonNull
    public final RadioButton rbParcel;
    @NonNull
    public final View rvBtCreateDocument;
    @NonNull
    public final TextView tvCreateDocument;

    /**
     * This constructor does no lookups; bind gives it every view already found, which keeps all id
     * resolution in one place.
     */
    private FragmentCargoTypeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
            @NonNull RadioButton rbDocuments, @NonNull RadioButton rbParcel, @NonNull View rvBtCreateDocument,
            @NonNull TextView tvCreateDocument) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.rbDocuments = rbDocuments;
        this.rbParcel = rbParcel;
        this.rvBtCreateDocument = rvBtCreateDocument;
        this.tvCreateDocument = tvCreateDocument;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCargoTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attachToParent false and added afterwards only on request. A
        // null parent is allowed only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_cargo_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCargoTypeBinding bind(@NonNull View rootView) {
        // The cast needs a LinearLayout root. Ids missing from the layout would leave the matching
        // fields null, despite @NonNull.
        return new FragmentCargoTypeBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.flContainer),
                rootView.findViewById(R.id.rbDocuments),
                rootView.findViewById(R.id.rbParcel),
                rootView.findViewById(R.id.rvBtCreateDocument),
                rootView.findViewById(R.id.tvCreateDocument));
    }
}
