package unnamed;

/**
 * Posted when the offices list has changed, so the map redraws its markers.
 */
public class ListUpdateEvent {
}
