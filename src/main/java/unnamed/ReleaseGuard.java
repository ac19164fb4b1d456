/*
 * Tracks a released flag behind an abstract type; create() returns the only implementation, and
 * the private constructor limits subclasses to nested classes.
 */
package unnamed;

public abstract class ReleaseGuard {
    public static ReleaseGuard create() {
        return new ReleaseGuardImpl();
    }

    private ReleaseGuard() {
    }

    /**
     * Marks released = true or false.
     */
    abstract void setReleased(boolean released);

    /**
     * Throws {@link IllegalStateException} if flag released is true.
     */
    public abstract void ensureNotReleased();

    private static class ReleaseGuardImpl extends ReleaseGuard {
        /**
         * Volatile, so a release set on one thread is seen by ensureNotReleased on another.
         */
        private volatile boolean released;

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void ensureNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
