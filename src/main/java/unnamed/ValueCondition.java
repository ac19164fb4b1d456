/*
 * Reports satisfied while the session is active and has pending or running work, or has a child
 * that is busy; hasChild is checked before getChild is called.
 */
package unnamed;

final class ValueCondition extends Condition {
    private final SessionState source;

    ValueCondition(SessionState source) {
        this.source = source;
    }

    @Override
    public boolean isSatisfied() {
        return source.isActive() && (
                source.getPendingCount() > 0 ||
                source.getRunningCount() > 0 ||
                (source.hasChild() && source.getChild().isBusy())
        );
    }
}
