/*
 * Shows the delivery route fragment, passing the launch intent's extras unchanged as its
 * arguments. A null extras bundle leaves the fragment with no arguments.
 */
package ua.selnezo.fragment.track;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.DeliveryRouteFragment;

public class TrackDeliveryOnMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeliveryRouteFragment fragment = new DeliveryRouteFragment();
        fragment.setArguments(getIntent().getExtras());
        showFragmentWithoutStack(fragment);
    }
}
