/*
 * Screen that shows CourierTimeIntervalFragment as its content through showFragmentWithoutStack
 * once base setup is done.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.CourierTimeIntervalFragment;

public class CourierTimeIntervalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showFragmentWithoutStack(new CourierTimeIntervalFragment());
    }

}
