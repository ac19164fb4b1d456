/*
 * Reads a rounded-corners modifier from a shape's JSON fields using the "nm", "r" and "hd" keys.
 * It returns null when the shape is hidden.
 */
package unnamed;

import java.io.EOFException;

public abstract class ShapeModifierParser {
  private static final JsonReader2.ReaderOptions KEYS = JsonReader2.ReaderOptions.of("nm", "r", "hd");

  static RoundedCorners parseModifier(JsonReader2 reader, LottieComposition composition) throws EOFException, ParseException2 {
    String name = null;
    ListDataSource shapePosition = null;
    boolean hidden = false;

    // Reads until the current object has no more fields, so the caller must already be inside it
    // and close it afterwards.
    while (reader.hasNext()) {
      int index = reader.selectName(KEYS);
      if (index == 0) {
        name = reader.nextString();
      } else if (index == 1) {
        shapePosition = SectionParser.parseScaledFloat(reader, composition, true);
      } else if (index != 2) {
        reader.skipValue();
      }
      else {
        hidden = reader.nextBoolean();
      }
    }

    return !hidden ? new RoundedCorners(name, shapePosition) : null;
  }
}
