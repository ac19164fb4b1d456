/*
 * Callback with one no-argument method, run when an implementer is told something has finished.
 */
package ua.selnezo.util;

public interface OnFinishListener {

    void onFinish();

}
