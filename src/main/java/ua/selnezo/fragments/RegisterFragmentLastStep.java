/*
 * Shows the final registration screen, whose button clears the SMS code stored in the shared
 * UserProfile and then finishes the parent activity. The fragment opts out of automatic analytics
 * tracking.
 */
package ua.selnezo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.selnezo.R;
import ua.selnezo.data.UserProfile;

public class RegisterFragmentLastStep extends NovaPoshtaFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View mMainView = inflater.inflate(R.layout.register_fragment_with_progress_bar, container, false);

        mMainView.findViewById(R.id.button_to_main_screen)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The code is cleared before finish, so the profile does not keep it after
                        // the flow ends.
                        UserProfile.getInstance().setSmsCode("");
                        getParentActivity().finish();
                    }
                });
        return mMainView;
    }

    @Override
    boolean doAutoTrackByGoogleAnalytics() {
        return false;
    }
}
