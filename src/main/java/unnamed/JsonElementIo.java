/*
 * Reads and writes Gson JsonElement trees through Gson's built-in JSON_ELEMENT adapter, turning
 * low-level stream exceptions into Gson's unchecked JsonSyntaxException or JsonIOException.
 * asWriter lets the writing side target any Appendable: a non-Writer target is wrapped in a Writer
 * that forwards each call straight to it.
 */
package unnamed;

import com.google.gson.JsonNull;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.util.Objects;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;
import com.google.gson.JsonElement;

public abstract class JsonElementIo {

  public static JsonElement readElement(JsonReader reader) {
    // Stays true only until the first peek succeeds, so it records whether the stream held any
    // token at all.
    boolean lenient = true;
    try {
      reader.peek();
      lenient = false;
      return TypeAdapters.JSON_ELEMENT.read(reader);
    } catch (EOFException e) {
      // an empty stream yields a null value instead of an error
      if (lenient) {
        return JsonNull.INSTANCE;
      }
      // An EOF after the first token means the document was cut short, which is a syntax error
      // rather than empty input.
      throw new JsonSyntaxException(e);
    } catch (MalformedJsonException e) {
      throw new JsonSyntaxException(e);
    } catch (IOException e) {
      throw new JsonIOException(e);
    } catch (NumberFormatException e) {
      throw new JsonSyntaxException(e);
    }
  }

  public static void writeElement(JsonElement element, JsonWriter writer)
      throws IOException {
    TypeAdapters.JSON_ELEMENT.write(writer, element);
  }

  public static Writer asWriter(Appendable appendable) {
    return appendable instanceof Writer
        ? (Writer) appendable
        : new AppendableWriter(appendable);
  }

  private static final class AppendableWriter extends Writer {

    private final Appendable target;
    /**
     * Reused for every char-array write, so no String has to be built just to hand the array to
     * Appendable.append.
     */
    private final CharArrayBuffer buffer = new CharArrayBuffer();

    AppendableWriter(Appendable target) {
      this.target = target;
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException {
      buffer.setChars(cbuf);
      // Appendable.append takes start and end indices, so the Writer-style offset and length
      // become off and off + len; for example, off 2 and len 3 append chars 2 through 4.
      target.append(buffer, off, len + off);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public void write(int c) throws IOException {
      target.append((char) c);
    }

    @Override
    public Writer append(CharSequence charSequence) throws IOException {
      target.append(charSequence);
      return this;
    }

    @Override
    public Writer append(CharSequence charSequence, int start, int end) throws IOException {
      target.append(charSequence, start, end);
      return this;
    }

    @Override
    public void write(String str, int off, int len) throws IOException {
      Objects.requireNonNull(str);
      target.append(str, off, len + off);
    }

    private static class CharArrayBuffer implements CharSequence {

      private char[] chars;
      private String cache;

      void setChars(char[] chars) {
        this.chars = chars;
        // Clears the cached string so toString reflects the new array instead of the previous one.
        this.cache = null;
      }

      @Override
      public char charAt(int index) {
        return chars[index];
      }

      @Override
      public int length() {
        return chars.length;
      }

      @Override
      public CharSequence subSequence(int start, int end) {
        return new String(chars, start, end - start);
      }

      @Override
      public String toString() {
        if (cache == null) {
          cache = new String(chars);
        }
        return cache;
      }
    }
  }
}
