/*
 * Callback with one no-argument method for handling a back press.
 */
package ua.selnezo.util;

public interface OnBackPressedListener {

    void onBackPressed();

}
