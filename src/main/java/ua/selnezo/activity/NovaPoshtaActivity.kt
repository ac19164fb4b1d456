package ua.selnezo.activity

/**
 * The earlier name of BaseActivity, under which some fragments still reach their activity.
 */
typealias NovaPoshtaActivity = BaseActivity
