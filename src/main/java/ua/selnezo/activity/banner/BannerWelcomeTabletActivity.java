/*
 * Reuses BannerWelcomeActivity unchanged under a separate activity class.
 */
package ua.selnezo.activity.banner;

public class BannerWelcomeTabletActivity extends BannerWelcomeActivity
{

}
