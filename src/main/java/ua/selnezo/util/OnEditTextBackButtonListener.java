/*
 * Callback for a back-button event that reports whether the key action is down.
 */
package ua.selnezo.util;

public interface OnEditTextBackButtonListener {

    void onBackButton(boolean isActionDown);
}
