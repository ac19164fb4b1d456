package unnamed;

import androidx.transition.Transition;

/**
 * Forwards to the listener's start or end callback. The boolean argument is ignored.
 */
public abstract class TransitionEvents {
    public static void endTransition(Transition.TransitionListener transitionListener, Transition transition, boolean isReverse) {
        transitionListener.onTransitionEnd(transition);
    }

    public static void startTransition(Transition.TransitionListener transitionListener, Transition transition, boolean isReverse) {
        transitionListener.onTransitionStart(transition);
    }
}
