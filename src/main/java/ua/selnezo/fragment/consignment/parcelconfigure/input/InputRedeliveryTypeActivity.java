package ua.selnezo.fragment.consignment.parcelconfigure.input;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.InputRedeliveryTypeFragment;

/**
 * <h1>Input redelivery type activity</h1>
 * <p>Class that works with {@link InputRedeliveryTypeFragment}</p>
 *
 * @see BaseActivity
 * @see InputRedeliveryTypeFragment
 */

public class InputRedeliveryTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showFragment(new InputRedeliveryTypeFragment());
        }
    }
}
