/*
 * Empty subclass that inherits BannerWelcomeActivity's fragment setup without changing it.
 */
package ua.selnezo.activities.banner;

public class BannerWelcomeTabletActivity extends BannerWelcomeActivity {

}
