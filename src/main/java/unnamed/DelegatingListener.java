/*
 * Adapts a ChannelSegmentHandler to SendWaiter, passing each dispatched response and code
 * unchanged to its handle method.
 */
package unnamed;

final class DelegatingListener implements SendWaiter {

  public final ChannelSegmentHandler delegate;

  public DelegatingListener(ChannelSegmentHandler listener) {
    this.delegate = listener;
  }

  @Override
  public void dispatch(ChannelSegment response, int code) {
    delegate.handle(response, code);
  }
}
