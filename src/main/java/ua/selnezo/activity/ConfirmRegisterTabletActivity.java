/*
 * Tablet subclass with no overrides, so it behaves exactly like its parent screen.
 */
package ua.selnezo.activity;

public class ConfirmRegisterTabletActivity extends ConfirmRegisterActivity {
}
