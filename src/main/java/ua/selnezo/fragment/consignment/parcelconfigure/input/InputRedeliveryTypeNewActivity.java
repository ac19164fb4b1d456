package ua.selnezo.fragment.consignment.parcelconfigure.input;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

public class InputRedeliveryTypeNewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showFragment(new InputRedeliveryTypeIE3Fragment());
        }
    }
}
