/*
 * Shows the loyalty program information screen with a titled toolbar and tablet paddings, and
 * takes over back presses from the parent activity while it is shown. On back it first clears its
 * listener and then navigates to the previous screen, so later back presses are no longer sent to
 * it.
 */
package ua.selnezo.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rey.material.R;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.view.np.NPToolBar;

public class LoyaltyProgramFragment extends NovaPoshtaFragment implements OnBackPressedListener {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(ua.selnezo.R.layout.fragment_loyalty_program, container, false);
        // R here is the library's class, so this id resolves against it; all app resources are
        // referenced through ua.selnezo.R.
        setTabletPaddings(view.findViewById(com.rey.material.R.id.scrollView));

        getParentActivity().setOnBackPressedListener(this);

        initToolBar(view);

        return view;
    }

    private void initToolBar(View rootView) {
        NPToolBar toolBar = (NPToolBar) rootView.findViewById(ua.selnezo.R.id.toolbar);
        toolBar.setTitleResAndBack(getParentActivity(), ua.selnezo.R.string.txt_about_program, true);
        // Only tablets get a centered title; phones keep the toolbar's own title gravity.
        if(NovaPoshtaApp.isTablet()){
            toolBar.titleText.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onBackPressed() {
        getParentActivity().setOnBackPressedListener(null);
        getParentActivity().navigateToPreviousScreen();
    }
}
