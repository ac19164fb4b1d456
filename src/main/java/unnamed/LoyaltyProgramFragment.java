package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.selnezo.R;
import ua.selnezo.view.np.NPToolBar;

/**
 * The loyalty program description. Back is handled here while the screen is shown.
 */
public class LoyaltyProgramFragment extends BaseFragment implements BackPressHandler {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_loyalty_program, container, false);
        applyTabletPadding(view.findViewById(R.id.scrollView));
        getParentActivity2().setBackPressHandler(this);
        final NPToolBar toolBar = view.findViewById(R.id.toolbar);
        toolBar.setTitleResAndBack(getParentActivity2(), R.string.txt_about_program, true);
        if (DeviceUtils.isTablet()) {
            toolBar.getTitleBar().setGravity(Gravity.CENTER);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        // Unregistered first, so later back presses do not reach a leaving screen.
        getParentActivity2().setBackPressHandler(null);
        navigateBack();
    }
}
