package unnamed;

/**
 * Posted when the web game page reports that the game is over.
 */
public class GameFinishedEvent {
}
