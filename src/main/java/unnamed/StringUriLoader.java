package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.InputStream;

/**
 * Handles {@link String}s that may be {@link Uri}s or paths to files by passing them as
 * {@link Uri}s to a wrapped loader.
 */
public class StringUriLoader implements ModelLoader {
  /**
   * Built for Uri models; every string is converted to a Uri before reaching it.
   */
  private final ModelLoader delegate;

  /**
   * @param uriLoader the loader that receives the parsed {@link Uri}s
   */
  public StringUriLoader(ModelLoader uriLoader) {
    delegate = uriLoader;
  }

  /**
   * Casts without checking, so a non-String model throws ClassCastException. canHandle accepts
   * every string, so the real filtering happens in buildLoadDataForString, which can return null.
   */
  @Override
  public boolean handles(Object model) {
    return canHandle((String) model);
  }

  @Override
  public ModelLoader.LoadData buildLoadData(Object model, int width, int height,
      DecodeOptions options) {
    return buildLoadDataForString((String) model, width, height, options);
  }

  /**
   * Converts the String into a Uri and delegates to the wrapped loader if it handles that Uri.
   */
  public ModelLoader.LoadData buildLoadDataForString(String string, int width,
      int height, DecodeOptions options) {
    // A null result means no load data, either because the string is null or empty or because the
    // delegate does not handle the resulting Uri.
    Uri uri = parseUri(string);
    return uri == null || !delegate.handles(uri)
        ? null
        : delegate.buildLoadData(uri, width, height, options);
  }

  public boolean canHandle(String string) {
    return true;
  }

  @Nullable
  private static Uri parseUri(String toParse) {
    if (TextUtils.isEmpty(toParse)) {
      return null;
    }

    Uri result;
    // Absolute paths and strings without a scheme are treated as files.
    if (toParse.charAt(0) == '/') {
      result = fileUri(toParse);
    } else {
      result = Uri.parse(toParse);
      if (result.getScheme() == null) {
        result = fileUri(toParse);
      }
    }
    return result;
  }

  private static Uri fileUri(String string) {
    return Uri.fromFile(new File(string));
  }

  /**
   * Factory for loading {@link java.io.InputStream}s from Strings.
   */
  public static class InputStreamFactory implements ModelLoaderFactory {
    /**
     * Each factory wraps the registry's Uri loader for its own output type.
     */
    @Override
    public ModelLoader build(ModelLoaderRegistry multiFactory) {
      return new StringUriLoader(multiFactory.build(Uri.class, InputStream.class));
    }
  }

  /**
   * Factory for loading {@link android.os.ParcelFileDescriptor}s from
   * Strings.
   */
  public static class ParcelFileDescriptorFactory
      implements ModelLoaderFactory {

    @Override
    public ModelLoader build(ModelLoaderRegistry multiFactory) {
      return new StringUriLoader(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
    }
  }

  /** Factory for loading {@link AssetFileDescriptor}s from Strings. */
  public static final class AssetFileDescriptorFactory
      implements ModelLoaderFactory {

    @Override
    public ModelLoader build(ModelLoaderRegistry multiFactory) {
      return new StringUriLoader(multiFactory.build(Uri.class, AssetFileDescriptor.class));
    }
  }
}
