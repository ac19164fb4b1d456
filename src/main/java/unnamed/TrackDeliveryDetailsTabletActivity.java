package unnamed;

import android.content.Intent;
import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.MainTabletActivity;

/**
 * Tablet variant: the details show in the running main screen, the host TrackDeliveryDetailsFragment needs on
 * tablets (it casts it to MainTabletActivity).
 */
public class TrackDeliveryDetailsTabletActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent().putExtras(getIntent());
        MainTabletActivity.setTarget(this, intent, ModernTrackDetailsActivity.class);
        startActivity(intent);
        finish();
    }
}
