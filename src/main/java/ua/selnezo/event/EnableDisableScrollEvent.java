/*
 * Mutable holder for a single enableScroll flag, which stays false until set.
 */
package ua.selnezo.event;

public class EnableDisableScrollEvent {

    public boolean enableScroll;
}
