package unnamed;

/**
 * Posted when all collected screen restrictions are to be dropped.
 */
public class ClearAllEvent {
}
