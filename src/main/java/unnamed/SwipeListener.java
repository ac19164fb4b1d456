package unnamed;

import com.tubb.smrv.SwipeMenuLayout;

/** The document lists' listener for the swipe menus of their items. */
public interface SwipeListener extends SwipeMenuLayout.SwipeListener {
}
