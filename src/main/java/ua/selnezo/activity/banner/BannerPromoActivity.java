/*
 * Hosts a banner promo fragment, hands it this activity's intent extras as its arguments, and
 * shows it without adding a back-stack entry.
 */
package ua.selnezo.activity.banner;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.BannerPromoFragment;

public class BannerPromoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BannerPromoFragment fragment = new BannerPromoFragment();
        fragment.setArguments(getIntent().getExtras());
        showFragmentWithoutStack(fragment);
    }

}
