/*
 * Decodes images from file descriptors by delegating to Glide's Downsampler, after turning away
 * oversized files on some device makers. handles runs the size check first and then the
 * downsampler's own check. decode goes straight to the downsampler and does no size check of its
 * own.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class ParcelFileDescriptorDecoder implements ResourceDecoder {
  private final Downsampler downsampler;

  public ParcelFileDescriptorDecoder(Downsampler downsampler) {
    this.downsampler = downsampler;
  }

  // Files above 512 MB are rejected on Huawei and Honor devices.
  private boolean isSizeAllowed(final ParcelFileDescriptor pfd) {
    if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
        || "HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
      // 512 * 1024 * 1024 is 536,870,912 bytes and fits in an int. A file of exactly that size
      // still passes, and so does a stat size of -1, which is returned when the size is unknown.
      if (pfd.getStatSize() > 512 * 1024 * 1024) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean handles(Object source, Options options) {
    return canDecodeDescriptor((ParcelFileDescriptor) source, options);
  }

  @Override
  public Resource decode(Object source, int width, int height, Options options)
      throws IOException {
    return decodeDescriptor((ParcelFileDescriptor) source, width, height, options);
  }

  public Resource decodeDescriptor(ParcelFileDescriptor resource, int width, int height, Options options)
      throws IOException {
    return downsampler.decode(resource, width, height, options);
  }

  public boolean canDecodeDescriptor(ParcelFileDescriptor source, Options options) {
    return isSizeAllowed(source) && downsampler.handles(source);
  }
}
