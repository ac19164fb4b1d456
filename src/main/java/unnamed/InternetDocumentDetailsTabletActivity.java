package unnamed;

import ua.selnezo.activity.InternetDocumentDetailsActivity;

/**
 * Tablet variant that inherits all behaviour from InternetDocumentDetailsActivity.
 */
public class InternetDocumentDetailsTabletActivity extends InternetDocumentDetailsActivity {
}
