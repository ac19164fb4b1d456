package unnamed;

import ua.selnezo.activity.ContactlessActivity;

/**
 * Tablet variant that inherits all behaviour from ContactlessActivity.
 */
public class ContactlessTabletActivity extends ContactlessActivity {
}
