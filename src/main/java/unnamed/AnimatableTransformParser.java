/*
 * Parses an animated path value and a transform object from a JSON stream for a LottieComposition.
 * parseKeyframes reads either an array of path keyframes or a single point. parseTransform reads
 * the "k", "x" and "y" fields. It returns the "k" value when present and otherwise a split value
 * built from "x" and "y".
 */
package unnamed;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

public abstract class AnimatableTransformParser {
  private static final JsonReader2.ReaderOptions TRANSFORM_NAMES = JsonReader2.ReaderOptions.of("k", "x", "y");

  public static AnimatablePathValue parseKeyframes(JsonReader2 reader, LottieComposition composition) throws EOFException, ParseException2 {
    List keyframes = new ArrayList();
    // An array means animated keyframes; any other token is read as one static point scaled by the
    // display's dp scale.
    if (reader.peek() == JsonReader2.Token.BEGIN_ARRAY) {
      reader.beginArray();
      while (reader.hasNext()) {
        keyframes.add(PathKeyframeParser.parse(reader, composition));
      }
      reader.endArray();
      // Runs only after every keyframe is read, since end frames depend on the keyframe that
      // follows each one.
      KeyframesParser.setEndFrames(keyframes);
    } else {
      keyframes.add(new Keyframe(JsonUtils.jsonToPoint(reader, DisplayUtils.dpScale())));
    }
    return new AnimatablePathValue(keyframes);
  }

  static AnimatableValue parseTransform(JsonReader2 reader, LottieComposition composition) throws EOFException, ParseException2 {
    ListDataSource anchorPoint = null;
    ListDataSource position = null;
    AnimatablePathValue opacity;
    boolean hasExpression = false;

    reader.beginObject();
    opacity = null;
    // selectName returns 0 for "k", 1 for "x", 2 for "y" and any other value for an unknown name.
    // Unknown names have both their name and value skipped.
    while (reader.peek() != JsonReader2.Token.END_OBJECT) {
      int name;
      name = reader.selectName(TRANSFORM_NAMES);
      if (name == 0) {
        opacity = parseKeyframes(reader, composition);
      } else if (name != 1) {
        if (name != 2) {
          reader.skipName();
          reader.skipValue();
        }
        else if (reader.peek() == JsonReader2.Token.STRING) {
          reader.skipValue();
          hasExpression = true;
        } else {
          position = SectionParser.parseFloat(reader, composition);
        }
      } else {
        if (reader.peek() == JsonReader2.Token.STRING) {
          reader.skipValue();
          hasExpression = true;
        } else {
          anchorPoint = SectionParser.parseFloat(reader, composition);
        }
      }
    }
    reader.endObject();

    if (hasExpression) {
      composition.addWarning("Lottie doesn't support expressions.");
    }

    // When "k" was present it wins, and any parsed "x" or "y" values are dropped.
    if (opacity != null) {
      return opacity;
    }

    return new AnimatableSplitDimensionPathValue(anchorPoint, position);
  }
}
