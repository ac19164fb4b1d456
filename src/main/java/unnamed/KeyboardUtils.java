/*
 * Treats the soft keyboard as open when the visible window frame has lost more than a quarter of
 * the root view's height. The root view is registered as a global layout listener when the object
 * is built. On each layout pass, onGlobalLayout compares the heights and calls the callbacks only
 * when the open or closed state flips. When the last callback is unregistered, the listener is
 * removed.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the activity's content view and tells its callbacks when the soft keyboard opens or
 * closes, judged by how much of the window the visible frame has lost.
 */
public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

	public interface NavigationCallback {
		void onSoftKeyboardOpened(int keyboardHeightInPx);

		void onSoftKeyboardClosed();
	}

	private final List<NavigationCallback> callbacks = new ArrayList<>();
	private final View rootView;
	/**
	 * Remembers the last state reported, so each opening or closing is announced once, not on
	 * every layout pass.
	 */
	private boolean keyboardOpen;

	public KeyboardUtils(Activity activity, NavigationCallback callback) {
		// With a null activity, no root view exists and no layout listener is registered, so
		// onGlobalLayout is never called.
		rootView = activity != null ? activity.findViewById(android.R.id.content) : null;
		callbacks.add(callback);
		if (rootView != null) {
			rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		}
	}

	@Override
	public void onGlobalLayout() {
		final Rect visible = new Rect();
		rootView.getWindowVisibleDisplayFrame(visible);
		// With a root height of 2000 px and a visible frame of 1200 px, heightDiff is 800, which
		// is above the threshold of 500, so onSoftKeyboardOpened(800) is called.
		final int heightDiff = rootView.getRootView().getHeight() - visible.height();
		final int threshold = rootView.getRootView().getHeight() / 4;
		// A difference exactly equal to the threshold changes neither state.
		if (!keyboardOpen && heightDiff > threshold) {
			keyboardOpen = true;
			// The loop runs over a copy, so a callback may unregister itself during the call
			// without a ConcurrentModificationException.
			for (NavigationCallback callback : new ArrayList<>(callbacks)) {
				callback.onSoftKeyboardOpened(heightDiff);
			}
		} else if (keyboardOpen && heightDiff < threshold) {
			keyboardOpen = false;
			for (NavigationCallback callback : new ArrayList<>(callbacks)) {
				callback.onSoftKeyboardClosed();
			}
		}
	}

	public void unregister(NavigationCallback callback) {
		callbacks.remove(callback);
		// The layout listener stays attached while any callback remains registered.
		if (callbacks.isEmpty() && rootView != null) {
			rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	}
}
