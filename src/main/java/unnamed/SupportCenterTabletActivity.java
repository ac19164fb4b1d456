package unnamed;

import ua.selnezo.activity.SupportCenterActivity;

/**
 * Tablet variant that inherits all behaviour from SupportCenterActivity.
 */
public class SupportCenterTabletActivity extends SupportCenterActivity {
}
