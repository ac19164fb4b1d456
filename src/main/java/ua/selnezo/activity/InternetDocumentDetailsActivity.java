/*
 * Shows an InternetDocumentFragment that receives the launching intent's extras as its arguments.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.InternetDocumentFragment;

/**
 * Activity to show details of internet document
 */
public class InternetDocumentDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InternetDocumentFragment detailsFragment = new InternetDocumentFragment();
        Bundle extras = getIntent().getExtras();
        // Extras are null when the intent carried none, so the fragment then gets no arguments.
        detailsFragment.setArguments(extras);

        showFragmentWithoutStack(detailsFragment);
    }
}
