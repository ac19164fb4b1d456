package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import ua.selnezo.R;

public class PhoneNumberFormatter implements TextWatcher {

  private static final String hint = ResourceStrings.getString(
      R.string.intl_phone_number_example_pattern_with_code);

  private AsYouTypeFormatter formatter;
  /**
   * s.replace below calls afterTextChanged again. This flag makes that nested call return at once.
   */
  private boolean isFormatting = false;
  private FormValidator.UpdateCallback callback;
  /**
   * While true, '+' is not dialable, so only the digits 0-9 count.
   */
  private boolean plusDisallowed = true;

  public void clearCallback() {
    this.callback = null;
  }

  public void setCallback(FormValidator.UpdateCallback callback) {
    this.callback = callback;
  }

  public PhoneNumberFormatter() {
    formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter("UA");
  }

  /**
   * Feeds the buffered characters without the cursor flag and then empties the buffer, so the
   * prefix is fed at most once. Returns whether anything was fed.
   */
  private boolean flushBuffer(@Nullable StringBuilder buff) {
    if (buff != null && buff.length() > 0) {
      for (int i = 0; i < buff.length(); i++) {
        formatChar(buff.charAt(i), false);
      }

      buff.setLength(0);
      return true;
    }

    return false;
  }

  /**
   * Feed a single dialable char to the formatter
   *
   * @param nextChar the char to format
   * @param showCursor whether to remember the cursor position after nextChar
   * @return the number formatted so far
   */
  private String formatChar(char nextChar, boolean showCursor) {
    return showCursor ? formatter.inputDigitAndRememberPosition(nextChar) : formatter.inputDigit(nextChar);
  }

  /**
   * Feed a single char to the formatter, flushing the buffered prefix
   * when necessary
   *
   * @param out the number formatted so far, or null if nothing was formatted yet
   * @param buff the buffer of un-flushed digits
   * @param nextChar the char to append; char value 0 (&lsquo;&#92;0&rsquo;) leaves {@code out} unchanged
   * @param showCursor whether to remember the cursor position after nextChar
   */
  private String appendDigit(@Nullable String out, @Nullable StringBuilder buff, char nextChar,
                          boolean showCursor) {
    if (nextChar == '\0') {
      return out;
    } else if (out == null && nextChar != '0' && nextChar != '3') {
      // the buffered prefix is fed first unless the number starts with '0' or '3'
      flushBuffer(buff);
    }

    return formatChar(nextChar, showCursor);
  }

  private boolean isDialable(char c) {
    return (c >= '0' && c <= '9') || (!plusDisallowed && c == '+');
  }

  /**
   * Tries to format the given string as it would have been if it had been typed with a formatter.
   *
   * @param s updated string
   * @param cursorPos cursor position in {@code s} or -1 if not known
   * @return the formatted string
   */
  @Nullable
  private String formatNumber(Editable s, int cursorPos) {
    formatter.clear();
    // Points at the character before the cursor, so the flag attaches to the last digit typed. An
    // unknown position (-1) becomes -2 and never matches.
    cursorPos -= 1;

    int len = s.length();
    int plusCount = 0;

    // plusCount is the number of leading digits to skip for a "380" prefix. Those digits are
    // dropped and the number is fed from the digit that follows.
    if (matchesPrefix(s, "+")) {
      plusCount += Math.min(1, len);
    }

    if (matchesPrefix(s, "380")) {
      plusCount += Math.min(2, len);
    }

    StringBuilder bufferedDigits = null;
    // Without a prefix, a "0" is buffered. It is fed ahead of the first digit unless that digit is
    // '0' or '3'. For example, "501234567" becomes "0501234567".
    if (plusDisallowed && plusCount == 0 && len > 0) {
      bufferedDigits = new StringBuilder("0");
    }

    char lastChar = '\0';
    String out = null;
    boolean showCursor = false;
    int digitCount = 0;

    for (int i = 0; i < len; i++) {
      // The limit is 10 digits without a prefix, or 12 with "380", two of which are skipped.
      int maxDigits = plusDisallowed ? 12 - (2 - plusCount) : 12;

      // Digits past the limit are dropped, but the cursor is still tracked so it can land on the
      // last digit kept.
      if (digitCount >= maxDigits) {
        if (i == cursorPos) {
          showCursor = true;
        }

        continue;
      }

      char nextChar = s.charAt(i);
      if (isDialable(nextChar)) {
        digitCount++;

        if (plusDisallowed && digitCount <= plusCount) {
          if (i == cursorPos) {
            showCursor = true;
          }
          continue;
        }

        // Feeding runs one character behind. Each digit waits in lastChar until the next arrives,
        // so the final digit can take the cursor flag below.
        if (lastChar != '\0') {
          out = appendDigit(out, bufferedDigits, lastChar, showCursor);
          showCursor = false;
        }

        lastChar = nextChar;
      }

      if (i == cursorPos) {
        showCursor = true;
      }
    }

    out = appendDigit(out, bufferedDigits, lastChar, showCursor);

    // Non-empty input with no digits gives "", which clears the field. null is returned only for
    // empty input, and then nothing is replaced.
    if (out == null && len > 0) {
      return "";
    }

    return out;
  }

  /**
   * Only dialable characters are compared, so separators are skipped and "38 0" matches "380". The
   * result is also true when s runs out before the whole prefix is matched, as long as no digit
   * differed.
   */
  private boolean matchesPrefix(Editable s, String prefix) {
    if (s.length() < prefix.length()) {
      return false;
    }

    if (s.length() <= 0) {
      return false;
    }

    int len = s.length();
    int prefixLen = prefix.length();
    int matched = 0;
    int i = 0;

    while (i < len && matched < prefixLen) {
      char c = s.charAt(i++);
      if (isDialable(c)) {
        if (c != prefix.charAt(matched++)) {
          return false;
        }
      }
    }

    return true;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public synchronized void afterTextChanged(Editable s) {
    if (isFormatting) {
      return;
    }

    String formattedNumber = formatNumber(s, Selection.getSelectionEnd(s));

    if (formattedNumber != null) {
      // Read before replace, which changes the Editable.
      int restoreSelection = formatter.getRememberedPosition();

      isFormatting = true;
      s.replace(0, s.length(), formattedNumber, 0, formattedNumber.length());

      // The selection is restored only when the text came out exactly as formatted, since an
      // InputFilter on the Editable can change the inserted text.
      if (formattedNumber.equals(s.toString())) {
        Selection.setSelection(s, restoreSelection);
      }

      isFormatting = false;
    }

    // Called once per edit, whether or not the text was reformatted. The nested call returns
    // before reaching this point.
    if (callback != null) {
      callback.update();
    }
  }
}
