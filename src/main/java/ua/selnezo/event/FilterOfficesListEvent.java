package ua.selnezo.event;

/**
 * Carries nothing; subscribers act on the type of the event.
 */
public class FilterOfficesListEvent {
}
