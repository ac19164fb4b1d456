/*
 * Builds the screen by passing a new FeedbackFragment to the setFragment helper inherited from
 * NovaPoshtaActivity.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.FeedbackFragment;

public class FeedbackActivity extends NovaPoshtaActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFragment(new FeedbackFragment());
    }

}
