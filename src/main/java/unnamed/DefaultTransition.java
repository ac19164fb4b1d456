package unnamed;

import ua.selnezo.R;

/**
 * The usual forward screen change: the new screen slides in from the right while the old one
 * slides out to the left.
 */
public class DefaultTransition {

    public final int enterAnim = R.anim.slide_in_right;
    public final int exitAnim = R.anim.slide_out_left;
}
