/*
 * Static entry points that turn files, streams and sockets into Sink and Source objects, or wrap
 * them in buffered versions, by handing each call to JvmOkio or CommonOkio with no logic of their
 * own. Overloads are chosen by argument type alone.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class SinkSourceKt {
    public static final Sink appendingSink(File file) throws FileNotFoundException {
        return JvmOkio.appendingFileSink(file);
    }

    /**
     * The boolean, int and Object are passed to JvmOkio.fileSinkDefault exactly as received, so
     * their meaning is decided there.
     */
    public static Sink sink$default(File file, boolean z, int i, Object obj) throws FileNotFoundException {
        return JvmOkio.fileSinkDefault(file, z, i, obj);
    }

    public static final Sink blackholeSink() {
        return CommonOkio.blackhole();
    }

    /**
     * Overloads by argument type: a Sink gives a BufferedSink here, a Source gives a
     * BufferedSource below.
     */
    public static final BufferedSink buffer(Sink buffer) {
        return CommonOkio.buffer(buffer);
    }

    public static final BufferedSource buffer(Source source) {
        return CommonOkio.bufferSource(source);
    }

    public static final boolean isAndroidGetsMessageNpe(AssertionError isAndroidGetsMessageNpe) {
        return JvmOkio.isAndroidGetsMessageNpe(isAndroidGetsMessageNpe);
    }

    public static final Sink sink(File sink) throws FileNotFoundException {
        return JvmOkio.fileSink(sink);
    }

    /**
     * Unlike sink(File), this passes the append flag on to JvmOkio.
     */
    public static final Sink sink(File file, boolean append) throws FileNotFoundException {
        return JvmOkio.fileSink(file, append);
    }

    public static final Sink sink(OutputStream sink) {
        return JvmOkio.outputStreamSink(sink);
    }

    public static final Sink sink(Socket sink) throws IOException {
        return JvmOkio.socketSink(sink);
    }

    public static final Source source(File source) {
        return JvmOkio.fileSource(source);
    }

    public static final Source source(InputStream source) {
        return JvmOkio.inputStreamSource(source);
    }

    public static final Source source(Socket source) throws IOException {
        return JvmOkio.socketSource(source);
    }
}
