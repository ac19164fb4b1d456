package com.welsavel.hyperion.phoenix;

/**
 * What a restart through ProcessPhoenix does besides relaunching: clear the cache, clear the app
 * data, and relaunch the calling context's own class instead of the package's launch activity.
 */
final class PhoenixOptions {

    /** Relaunches the launch activity and keeps cache and data. */
    static final PhoenixOptions DEFAULT = new PhoenixOptions(false, false, false);

    private final boolean clearCache;
    private final boolean clearData;
    private final boolean restartCallingClass;

    PhoenixOptions(boolean clearCache, boolean clearData, boolean restartCallingClass) {
        this.clearCache = clearCache;
        this.clearData = clearData;
        this.restartCallingClass = restartCallingClass;
    }

    boolean clearCache() {
        return clearCache;
    }

    boolean clearData() {
        return clearData;
    }

    boolean restartCallingClass() {
        return restartCallingClass;
    }
}
