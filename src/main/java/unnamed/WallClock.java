/*
 * Clock implementation that returns the current system time in epoch milliseconds.
 */
package unnamed;

public class WallClock implements Clock {

    @Override
    public long now() {
        return System.currentTimeMillis();
    }

}
