/*
 * Holds the promo code list's views for a concrete binding: the list, the progress view, the
 * header toolbar and the swipe-to-refresh container, all final after construction.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ua.selnezo.view.np.NPToolBar;

/**
 * Views of the promo code list (layout activity_promocodes).
 */
public abstract class FragmentPromoCodesBinding extends ViewDataBinding {
    public final RecyclerView list;
    public final View progressBar;
    public final NPToolBar promoHeader;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The subclass passes views in this order: list, progress view, header, swipe container.
     */
    protected FragmentPromoCodesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView list, View progressBar, NPToolBar promoHeader, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.progressBar = progressBar;
        this.promoHeader = promoHeader;
        this.swipeRefresh = swipeRefresh;
    }
}
