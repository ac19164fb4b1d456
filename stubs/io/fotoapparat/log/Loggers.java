// Stand-in for Fotoapparat's loggers (io.fotoapparat.log, served by no registry).
package io.fotoapparat.log;

import android.util.Log;

public final class Loggers {
    private Loggers() {
    }

    /** Writes each message to Logcat under the tag "Fotoapparat". */
    public static Logger logcat() {
        return message -> Log.d("Fotoapparat", message);
    }

    /** Drops every message; a camera logs nothing unless given a logger. */
    public static Logger none() {
        return message -> {
        };
    }
}
