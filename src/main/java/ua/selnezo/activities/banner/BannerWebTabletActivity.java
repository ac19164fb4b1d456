/*
 * Empty subclass that reuses BannerWebActivity's behaviour unchanged and adds no members.
 */
package ua.selnezo.activities.banner;

public class BannerWebTabletActivity extends BannerWebActivity {

}
