/*
 * Hosts PromoCodesInfoFragment as its only content, added without a back stack on every onCreate.
 */
package ua.selnezo.feature.cabinet.promo;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.PromoCodesInfoFragment;

public class PromoCodesInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showFragmentWithoutStack(new PromoCodesInfoFragment());
    }
}
