/*
 * Data-free marker whose class alone tells receivers what happened.
 */
package ua.selnezo.event;

public class OnChangeWeightEvent {
}
