/*
 * View binding for the backward delivery money layout. inflate creates the layout and passes it to
 * bind, which wraps it in fields for the toolbar, the payment type and payer tabs, the sum field,
 * the card views, the submit button and the card loading progress bar. Callers read these fields
 * directly and get the root from getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.selnezo.R;
import ua.selnezo.view.np.NPToolBar;
import ua.selnezo.view.tablayout.TabSegmentLayout;

/**
 * View binding of fragment_backward: the change of a document's backward delivery money.
 */
public final class FragmentBackwardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final NPToolBar toolbar;
    @NonNull
    public final TabSegmentLayout paymentTypeTabs;
    @NonNull
    public final TabSegmentLayout payerTabs;
    @NonNull
    public final EditText etBackwardSum;
    @NonNull
    public final FrameLayout frBackwardCard;
    @NonNull
    public final Button btnAddCard;
    @NonNull
    public final TextView tvCardPanNumber;
    @NonNull
    public final TextView tvPostOfficeText;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final ProgressBar clientCardsLoadProgress;

    /**
     * Every child is looked up by id under v, and bind passes the root itself as v.
     */
    private FragmentBackwardBinding(@NonNull LinearLayout rootView, @NonNull View v) {
        this.rootView = rootView;
        this.toolbar = v.findViewById(R.id.toolbar);
        this.paymentTypeTabs = v.findViewById(R.id.payment_type_tabs);
        this.payerTabs = v.findViewById(R.id.payer_tabs);
        this.etBackwardSum = v.findViewById(R.id.et_backward_sum);
        this.frBackwardCard = v.findViewById(R.id.fr_backward_card);
        this.btnAddCard = v.findViewById(R.id.btn_add_card);
        this.tvCardPanNumber = v.findViewById(R.id.tv_card_pan_number);
        this.tvPostOfficeText = v.findViewById(R.id.tv_post_office_text);
        this.btnSubmit = v.findViewById(R.id.btn_submit);
        this.clientCardsLoadProgress = v.findViewById(R.id.client_cards_load_progress);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBackwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated unattached, then added by hand. When attachToParent is true,
        // parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_backward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attached or not, the same root is bound, so the returned binding sees the same views in
        // both cases.
        return bind(root);
    }

    @NonNull
    public static FragmentBackwardBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new FragmentBackwardBinding((LinearLayout) rootView, rootView);
    }
}
