/*
 * Subclass that adds nothing to RegisterActivity, giving it a separate activity class.
 */
package ua.selnezo.activity;

public class RegisterTabletActivity extends RegisterActivity {
}
