/*
 * Reuses BuyBundleActivity unchanged under a separate class name and adds no behaviour of its own.
 */
package ua.selnezo.activities;

public class BuyBundleTabletActivity extends BuyBundleActivity {}
