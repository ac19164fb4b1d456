package io.realm;

/**
 * Stand-in for io.realm.CompactOnLaunchCallback (Realm Java): decides whether a Realm file is
 * compacted when opened. The in-memory store has no file, so nothing asks it.
 */
public interface CompactOnLaunchCallback {
    boolean shouldCompact(long totalBytes, long usedBytes);
}
