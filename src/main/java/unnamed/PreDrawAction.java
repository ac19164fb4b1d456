package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A helper class which implements {@link ViewTreeObserver.OnPreDrawListener} but only calls once.
 */
public class PreDrawAction implements ViewTreeObserver.OnPreDrawListener {
    private final Runnable postDrawAction;
    private final Runnable frontDrawAction;
    /**
     * Cleared by the first onPreDraw, so the actions are posted at most once even if further
     * pre-draw calls arrive.
     */
    private final AtomicReference viewRef;
    /**
     * Main-looper handler, whatever thread attaches the listener.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PreDrawAction(final View view, final Runnable postDrawAction, final Runnable frontDrawAction) {
        this.viewRef = new AtomicReference(view);
        this.postDrawAction = postDrawAction;
        this.frontDrawAction = frontDrawAction;
    }

    /**
     * Attaches a one-shot pre-draw listener to the view tree observer of the given view.
     *
     * @param postDrawAction  A {@link Runnable} to {@link Handler#post(Runnable)} when the view is about to be drawn.
     * @param frontDrawAction A {@link Runnable} to {@link Handler#postAtFrontOfQueue(Runnable)} when the view is
     *                        about to be drawn.
     */
    public static void attach(View view, Runnable postDrawAction, Runnable frontDrawAction) {
        // The view is held until the first pre-draw.
        final PreDrawAction preDrawAction = new PreDrawAction(view, postDrawAction, frontDrawAction);

        view.getViewTreeObserver().addOnPreDrawListener(preDrawAction);
    }

    @Override
    public boolean onPreDraw() {
        View view = (View) this.viewRef.getAndSet(null);

        if (view == null) {
            // No view means that we've already been run and can skip out early instead.
            return true;
        }

        view.getViewTreeObserver().removeOnPreDrawListener(this);
        this.handler.post(this.postDrawAction);
        // Posted at the front, frontDrawAction runs before postDrawAction although posted second.
        this.handler.postAtFrontOfQueue(this.frontDrawAction);

        // Returning true lets the current draw proceed.
        return true;
    }
}
