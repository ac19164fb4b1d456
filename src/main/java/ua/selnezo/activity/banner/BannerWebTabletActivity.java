/*
 * Inherits all of the banner web activity's behavior unchanged, under a separate class.
 */
package ua.selnezo.activity.banner;

public class BannerWebTabletActivity extends BannerWebActivity {
}
