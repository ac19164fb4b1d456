/*
 * Tracks a boolean state and reports whether a requested change should go ahead. A change to a
 * different state always passes. Repeating the same state passes only after startCooldown has
 * marked the throttle inactive and 7 seconds have elapsed.
 */
package ua.selnezo.feature.postomat;

import java.util.concurrent.TimeUnit;

 class RequestThrottle {
    boolean state;
    long stateChangedAt;
    boolean active;
    private final long timeoutMillis = TimeUnit.SECONDS.toMillis(7);

    public boolean setIdle() {
        return updateState(false);
    }

    /**
     *
     * @param  newState - new state to set
     * @return true if a new state was set
     */
    public boolean updateState(boolean newState) {
        // Example: startCooldown at T, then updateState with the same value fails at T+5s and
        // passes at T+7s. Because reset zeroes the stamp, a repeat right after reset passes at
        // once.
        if ((state != newState) || (!active && (System.currentTimeMillis() - stateChangedAt >= timeoutMillis))) {
            state = newState;
            active = true;
            stateChangedAt = 0;
            return true;
        } else {
            return false;
        }
    }

    public boolean isActive() {
        return active;
    }

    public void reset() {
        active = false;
        stateChangedAt = 0;
    }

    public void startCooldown() {
        active = false;
        stateChangedAt = System.currentTimeMillis();
    }
}
