/*
 * Thread-safe positive counter read through Ticket snapshots. A ticket can double the counter only
 * if no one has changed it since that snapshot, and each successful increase is logged.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class DoublingCounter {
    
    private static final Logger logger = Logger.getLogger(DoublingCounter.class.getName());
    private final AtomicLong count = new AtomicLong();
    private final String name;

    public final class Ticket {
        private final long value;

        private Ticket(long value) {
            this.value = value;
        }

        public long getValue() {
            return this.value;
        }

        public void doubleIfUnchanged() {
            // Math.max keeps the value when doubling overflows to a negative number: 5 becomes 10,
            // while any value above Long.MAX_VALUE/2 stays put.
            long nextValue = Math.max(this.value * 2, this.value);
            // Compare-and-set means concurrent holders of the same ticket double the counter at
            // most once, and a stale ticket changes nothing.
            if (DoublingCounter.this.count.compareAndSet(this.value, nextValue)) {
                DoublingCounter.logger.log(Level.WARNING, "Increased {0} to {1}", new Object[]{DoublingCounter.this.name, Long.valueOf(nextValue)});
            }
        }
    }

    public DoublingCounter(String name, long initialValue) {
        // A positive start rules out zero, which doubling could never raise.
        Preconditions.checkArgument(initialValue > 0, "value must be positive");
        this.name = name;
        this.count.set(initialValue);
    }

    public Ticket snapshot() {
        return new Ticket(this.count.get());
    }
}
