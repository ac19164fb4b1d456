// Stand-in for com.stanko.tools.Log (the author's own library, not served): static logging to
// android.util.Log, tagged with the calling class when no tag is given.
package com.stanko.tools;

public final class Log {

    private Log() {
    }

    private static StackTraceElement caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement e : trace) {
            if (!e.getClassName().equals(Log.class.getName())) {
                return e;
            }
        }
        return trace[trace.length - 1];
    }

    private static String tagOf(Object tag) {
        if (tag == null) {
            String cls = caller().getClassName();
            return cls.substring(cls.lastIndexOf('.') + 1);
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag.getClass().getSimpleName();
    }

    private static String text(Object msg) {
        if (msg instanceof Throwable) {
            return android.util.Log.getStackTraceString((Throwable) msg);
        }
        return String.valueOf(msg);
    }

    /** The calling method as "Class.method()". */
    public static String getMethodName() {
        StackTraceElement e = caller();
        String cls = e.getClassName();
        return cls.substring(cls.lastIndexOf('.') + 1) + "." + e.getMethodName() + "()";
    }

    public static void d() {
        android.util.Log.d(tagOf(null), getMethodName());
    }

    public static void d(Object msg) {
        android.util.Log.d(tagOf(null), text(msg));
    }

    public static void d(Object tag, Object msg) {
        android.util.Log.d(tagOf(tag), text(msg));
    }

    public static void i() {
        android.util.Log.i(tagOf(null), getMethodName());
    }

    public static void i(Object msg) {
        android.util.Log.i(tagOf(null), text(msg));
    }

    public static void i(Object tag, Object msg) {
        android.util.Log.i(tagOf(tag), text(msg));
    }

    public static void w(Object msg) {
        android.util.Log.w(tagOf(null), text(msg));
    }

    public static void w(Object tag, Object msg) {
        android.util.Log.w(tagOf(tag), text(msg));
    }

    public static void e(Object msg) {
        android.util.Log.e(tagOf(null), text(msg));
    }

    public static void e(Object tag, Object msg) {
        android.util.Log.e(tagOf(tag), text(msg));
    }
}
