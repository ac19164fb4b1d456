package unnamed;

/** Base class for tasks that run as a {@link Runnable}. */
public abstract class Task2 implements Runnable {
}
