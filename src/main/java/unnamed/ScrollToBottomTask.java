/*
 * Scrolls the fragment's scroll view down by the view's own bottom coordinate. It is posted with a
 * 200 ms delay when the floor lifting details are shown.
 */
package unnamed;

class ScrollToBottomTask implements Runnable {
    final PriceCalculatorFragment fragment;

    ScrollToBottomTask(PriceCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        PriceCalculatorFragment.getScrollView(fragment).smoothScrollBy(0, PriceCalculatorFragment.getScrollView(fragment).getBottom());
    }
}
