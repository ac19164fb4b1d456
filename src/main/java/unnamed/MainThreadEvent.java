package unnamed;

/**
 * Empty event delivered on the main thread; only its type is meaningful.
 */
public class MainThreadEvent {
}
