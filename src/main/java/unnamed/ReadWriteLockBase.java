/*
 * Implements lock and unlock with only the write half of a reentrant read-write lock, giving
 * exclusive, reentrant locking per instance.
 */
package unnamed;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class ReadWriteLockBase implements SearchResult {

  private final ReadWriteLock rwLock;

  public ReadWriteLockBase() {
    rwLock = new ReentrantReadWriteLock();
  }

  @Override
  public void lock() {
    rwLock.writeLock().lock();
  }

  @Override
  public void unlock() {
    rwLock.writeLock().unlock();
  }
}
