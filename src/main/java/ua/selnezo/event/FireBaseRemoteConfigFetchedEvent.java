/*
 * Data-free marker class; receivers react only to its type being delivered.
 */
package ua.selnezo.event;

public class FireBaseRemoteConfigFetchedEvent {

}
