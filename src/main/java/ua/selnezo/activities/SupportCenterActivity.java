/*
 * Shows the feedback fragment as the support center screen.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.FeedbackFragment;

public class SupportCenterActivity extends NovaPoshtaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new FeedbackFragment());
    }

}
