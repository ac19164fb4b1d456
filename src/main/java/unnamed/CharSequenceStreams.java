package unnamed;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public abstract class CharSequenceStreams {

  /**
   * Returns the chars of the sequence as a desugared {@code IntStream}.
   *
   * @param sequence the char sequence.
   * @return an {@code IntStream} of char values from the sequence.
   */
  public static IntStream chars(CharSequence sequence) {
    // Wraps the platform IntStream from CharSequence.chars() in the desugared j$ type, so j$-based
    // callers can consume it.
    return IntStream$VivifiedWrapper.convert(sequence.chars());
  }
}
