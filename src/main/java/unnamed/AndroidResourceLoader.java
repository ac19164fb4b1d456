/*
 * Turns android.resource Uris into bitmaps in two steps: the injected DrawableUriDecoder loads the
 * Uri as a drawable, then DrawableBitmapConverter turns that drawable into a bitmap at the
 * requested size using the shared BitmapReusePool. canDecode and decode take Object and cast it to
 * Uri, so both throw ClassCastException for any other type.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Decodes {@code android.resource} Uris by loading them as drawables and converting the result
 * with the bitmap pool.
 */
public class AndroidResourceLoader implements DataDecoder {
  private final DrawableUriDecoder loader;
  private final BitmapReusePool bitmapPool;

  public AndroidResourceLoader(DrawableUriDecoder loader, BitmapReusePool bitmapPool) {
    this.loader = loader;
    this.bitmapPool = bitmapPool;
  }

  @Override
  public boolean canDecode(Object data, DecodeOptions options) {
    return isAndroidResourceUri((Uri) data, options);
  }

  @Override
  public DecodedResource decode(Object source, int width, int height, DecodeOptions options) {
    return loadResource((Uri) source, width, height, options);
  }

  public DecodedResource loadResource(Uri resource, int width, int height, DecodeOptions options) {
    DecodedResource result = loader.decode(resource, width, height, options);
    // A null result from the drawable decoder is passed on as null, so the converter never sees a
    // missing drawable.
    if (result == null) {
      return null;
    }
    Drawable drawable = (Drawable) result.get();
    return DrawableBitmapConverter.convert(bitmapPool, drawable, width, height);
  }

  public boolean isAndroidResourceUri(Uri uri, DecodeOptions o) {
    // The options argument is ignored. Calling equals on the constant makes a Uri with no scheme
    // return false instead of throwing.
    return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme());
  }
}
