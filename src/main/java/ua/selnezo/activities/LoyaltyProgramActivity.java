/*
 * Shows the loyalty program screen by hosting a single LoyaltyProgramFragment.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.LoyaltyProgramFragment;

public class LoyaltyProgramActivity extends NovaPoshtaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new LoyaltyProgramFragment());
    }
}
