/*
 * Field-less type whose only information is that an instance exists.
 */
package ua.selnezo.beacon;

public class BeaconConferenceDetectedEvent {
}
