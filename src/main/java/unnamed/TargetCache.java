package unnamed;

/**
 * Stores query targets by integer id, their listeners, and the last remote snapshot version.
 */
interface TargetCache {
    void addListener(TargetListener reference);
    void setLastRemoteSnapshotVersion(SnapshotVersion snapshotVersion);
    OptionSet getTarget(int i);
    void removeListener(TargetListener reference);
    void addTarget(OptionSet target, int id);
    void removeTarget(OptionSet target, int targetId);
    TargetListener createListener(QueryTarget queryTarget);
    int getHighestTargetId();
    SnapshotVersion getLastRemoteSnapshotVersion();
}
