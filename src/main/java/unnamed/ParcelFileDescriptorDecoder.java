package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Decodes images from file descriptors through the downsampler, after a size guard for some
 * manufacturers.
 */
public final class ParcelFileDescriptorDecoder implements SourceDecoder {
  private final ImageDownsampler downsampler;

  public ParcelFileDescriptorDecoder(ImageDownsampler downsampler) {
    this.downsampler = downsampler;
  }

  // Files above 512 MB are rejected on Huawei and Honor devices.
  private boolean isSizeAllowed(final ParcelFileDescriptor pfd) {
    // The manufacturer match ignores case.
    if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
        || "HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
      // 512 * 1024 * 1024 = 536,870,912 bytes, which still fits in an int. getStatSize returns -1
      // when the size is unknown, and such descriptors pass.
      if (pfd.getStatSize() > 512 * 1024 * 1024) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean canDecode(Object source, DecodeOptions options) {
    // A source that is not a ParcelFileDescriptor fails with ClassCastException.
    return canDecodeDescriptor((ParcelFileDescriptor) source, options);
  }

  @Override
  public DecodedResource decode(Object source, int width, int height, DecodeOptions options)
      throws IOException {
    return decodeDescriptor((ParcelFileDescriptor) source, width, height, options);
  }

  public DecodedResource decodeDescriptor(ParcelFileDescriptor resource, int width, int height, DecodeOptions options)
      throws IOException {
    return downsampler.decode(resource, width, height, options);
  }

  public boolean canDecodeDescriptor(ParcelFileDescriptor source, DecodeOptions options) {
    // The size check runs first, so rejected files never reach the downsampler.
    return isSizeAllowed(source) && downsampler.canHandle(source);
  }
}
