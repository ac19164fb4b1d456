package unnamed;

import java.util.stream.IntStream;

public abstract class CharSequenceStreams {

  /**
   * Returns the chars of the sequence as an {@code IntStream}.
   *
   * @param sequence the char sequence.
   * @return an {@code IntStream} of char values from the sequence.
   */
  public static IntStream chars(CharSequence sequence) {
    return sequence.chars();
  }
}
