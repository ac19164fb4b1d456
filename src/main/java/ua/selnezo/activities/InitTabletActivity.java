/*
 * Tablet splash screen that inherits all of InitActivity's behaviour unchanged.
 */
package ua.selnezo.activities;

public class InitTabletActivity extends InitActivity {

}
