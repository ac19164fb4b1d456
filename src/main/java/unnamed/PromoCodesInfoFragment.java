/*
 * Inflates the promo codes info layout through data binding and returns its root view; nothing is
 * bound to the layout's variables here.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import ua.selnezo.R;

/**
 * The promo codes info screen of PromoCodesInfoActivity: its data-bound layout
 * fragment_promocode_info.
 */
public class PromoCodesInfoFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        FragmentPromocodeInfoBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_promocode_info, container, false);
        return binding.getRoot();
    }
}
