/*
 * Declares a tablet-named subclass of RegisterActivity with identical behavior.
 */
package ua.selnezo.activities;

public class RegisterTabletActivity extends RegisterActivity {
}
