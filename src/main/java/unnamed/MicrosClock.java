/*
 * Singleton TimeSource whose currentMillis returns system wall-clock time multiplied by 1000, i.e.
 * microseconds.
 */
package unnamed;

public final class MicrosClock implements TimeSource {

    public static final MicrosClock INSTANCE = new MicrosClock();

    private MicrosClock() {

    }

    @Override
    public long currentMillis() {
        return System.currentTimeMillis() * 1000L;
    }
}
