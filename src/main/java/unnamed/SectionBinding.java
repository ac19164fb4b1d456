/*
 * Gives the card row's child views as public fields. bind casts the given view to LinearLayout and
 * keeps it as the root. The constructor then looks up each child by id once, so callers read the
 * fields instead of calling findViewById again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.andexert.library.RippleView;

import ua.selnezo.R;

/**
 * View binding of layout_transaction_cards, included in form_layout: the card a money transfer is
 * paid out to (title, masked number, alias) and its row.
 */
public final class SectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RippleView rvTransactionCards;
    @NonNull
    public final ImageView ivCardsChevron;
    @NonNull
    public final TextView tvTransactionCardsTitle;
    @NonNull
    public final TextView tvTransactionCardsNumber;
    @NonNull
    public final TextView tvTransactionCardsAlias;

    /**
     * bind passes the same view as rootView and as v. The lookups search v and all of its
     * descendants.
     */
    private SectionBinding(@NonNull LinearLayout rootView, @NonNull View v) {
        this.rootView = rootView;
        this.rvTransactionCards = v.findViewById(R.id.rv_transaction_cards);
        this.ivCardsChevron = v.findViewById(R.id.iv_cards_chevron);
        this.tvTransactionCardsTitle = v.findViewById(R.id.tv_transaction_cards_title);
        this.tvTransactionCardsNumber = v.findViewById(R.id.tv_transaction_cards_number);
        this.tvTransactionCardsAlias = v.findViewById(R.id.tv_transaction_cards_alias);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException for any view that is not a LinearLayout, so bind must
        // get the inflated root of this layout.
        return new SectionBinding((LinearLayout) rootView, rootView);
    }
}
