/*
 * Inherits all of the banner promo activity's behavior unchanged, under a separate class.
 */
package ua.selnezo.activity.banner;

public class BannerPromoTabletActivity extends BannerPromoActivity {
}
