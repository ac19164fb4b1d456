/*
 * Wraps android.util.Log with a fixed tag used for level checks and an optional prefix added to
 * every message. Each log method first asks Log.isLoggable about this logger's tag. Only if that
 * level is enabled does it write the prefixed message under the caller-supplied source tag.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import android.util.Log;

public final class TagLogger {

  private final String tag;
  private final String prefix;

  public TagLogger(String tag) {
    this(tag, /* no prefix */ null);
  }

  public TagLogger(String tag, String prefix) {
    Preconditions.checkNotNull(tag, "log tag cannot be null");
    Preconditions
        .checkArgument(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", tag, 23);
    this.tag = tag;
    // An empty prefix is stored as null, so prefixMessage returns the message unchanged in both
    // cases.
    this.prefix = (prefix == null || prefix.length() <= 0) ? null : prefix;
  }

  private final String prefixMessage(String msg){
    if (prefix == null) {
      return msg;
    } else {
      return prefix.concat(msg);
    }
  }

  public boolean isLoggable(final int level) {
    return Log.isLoggable(tag, level);
  }

  public void verbose(String source, String msg) {
    if (isLoggable(Log.VERBOSE)) {
      // The source argument, not the constructor tag, is the tag written with the entry.
      Log.v(source, prefixMessage(msg));
    }
  }

  public void debug(String source, String msg) {
    if(isLoggable(Log.DEBUG)) {
      Log.d(source, prefixMessage(msg));
    }
  }

  public void error(String source, String msg, Throwable throwable) {
    if(isLoggable(Log.ERROR)) {
      Log.e(source, prefixMessage(msg), throwable);
    }
  }

  public void warn(String source, String msg) {
    if(isLoggable(Log.WARN)) {
      Log.w(source, prefixMessage(msg));
    }
  }
}
