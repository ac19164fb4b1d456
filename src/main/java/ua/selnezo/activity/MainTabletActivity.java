package ua.selnezo.activity;

/**
 * Tablet variant of the main screen; MainActivity switches to its tablet navigation when
 * DeviceUtils.isTablet() holds.
 */
public class MainTabletActivity extends MainActivity {
}
