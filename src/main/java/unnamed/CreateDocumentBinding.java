package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.selnezo.R;
import ua.selnezo.view.np.NPToolBar;

/**
 * View binding of fragment_create_document: the toolbar and the container of the consignment steps.
 */
public final class CreateDocumentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final NPToolBar toolbar;
    @NonNull
    public final FrameLayout fragmentContainer;

    private CreateDocumentBinding(@NonNull LinearLayout rootView, @NonNull NPToolBar toolbar,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_create_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateDocumentBinding bind(@NonNull View rootView) {
        return new CreateDocumentBinding((LinearLayout) rootView, rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.fragmentContainer));
    }
}
