package ua.selnezo.fragment.cabinet.promo;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.PromoCodesInfoFragment;

public class PromoCodesInfoActivity  extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(new PromoCodesInfoFragment());
    }
}
