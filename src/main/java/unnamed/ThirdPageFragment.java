package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.selnezo.R;
import ua.selnezo.data.UserProfile;

/**
 * The last page of the registration pager (MainPagerFragment): registration is done, and the
 * button goes back to the main screen.
 */
public class ThirdPageFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_fragment_with_progress_bar, container, false);
        view.findViewById(R.id.button_to_main_screen).setOnClickListener(this::onToMainClicked);
        return view;
    }

    private void onToMainClicked(View view) {
        // The shared profile outlives the screen, so its SMS code is reset before finishing.
        UserProfile.getInstance().setSmsCode("");
        if (isAttached()) {
            getParentActivity2().finish();
        }
    }
}
