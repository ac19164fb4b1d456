/*
 * Activity that only hosts CreditDocumentTypeFragment, handing it to BaseActivity.showFragment
 * when created; it keeps no state of its own.
 */
package ua.selnezo.activity.credit;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.CreditDocumentTypeFragment;

public class CreditDocumentTypeActivity extends BaseActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(new CreditDocumentTypeFragment());
    }

}
