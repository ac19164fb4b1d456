/*
 * Empty marker class; its distinct type is the only information it carries.
 */
package ua.selnezo.event;

public class OnSuccessLoginWithPhoneEvent {
}
