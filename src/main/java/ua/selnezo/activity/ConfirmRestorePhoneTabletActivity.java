/*
 * Tablet subclass that runs the parent's setup and then passes a new SmsConfirmFragment to
 * showFragmentWithoutStack.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.SmsConfirmFragment;

public class ConfirmRestorePhoneTabletActivity extends ConfirmRestorePhoneActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentWithoutStack(new SmsConfirmFragment());
    }

}
