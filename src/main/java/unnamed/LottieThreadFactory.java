/*
 * Thread factory whose threads are numbered per factory and per thread, run at maximum priority,
 * and join the security manager's thread group when one exists.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class LottieThreadFactory implements ThreadFactory {
    private static final AtomicInteger instanceCounter;
    private final ThreadGroup group;
    private final String namePrefix;
    private final AtomicInteger threadCounter;

    public LottieThreadFactory() {
        this.threadCounter = new AtomicInteger(1);
        SecurityManager s = System.getSecurityManager();
        this.group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        // Each factory takes the next instance number, so names run lottie-1-thread-1,
        // lottie-1-thread-2, then lottie-2-thread-1 for a second factory.
        this.namePrefix = "lottie-" + instanceCounter.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 leaves the choice to the VM.
        Thread t = new Thread(this.group, r, this.namePrefix + this.threadCounter.getAndIncrement(), 0L);
        t.setDaemon(false);
        // The threads are non-daemon, so a running one keeps the JVM alive.
        t.setPriority(Thread.MAX_PRIORITY);
        return t;
    }

    static {
        instanceCounter = new AtomicInteger(1);
    }
}
