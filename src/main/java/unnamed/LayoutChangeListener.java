package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports a view's size once, height first, as the legacy ViewSizeHelper does, after the first layout
 * pass that gives it a width and a height (a GONE view: after the first layout pass).
 */
public final class LayoutChangeListener {

    public interface SizeChangeListener {
        void onSizeChanged(int height, int width);
    }

    private LayoutChangeListener() {
    }

    public static void observe(final View view, final SizeChangeListener listener) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            listener.onSizeChanged(view.getHeight(), view.getWidth());
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A GONE view gets no size from any pass: it is reported (0 x 0) at the first one.
                if (view.getVisibility() == View.GONE || view.getWidth() > 0 && view.getHeight() > 0) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    listener.onSizeChanged(view.getHeight(), view.getWidth());
                }
            }
        });
    }
}
