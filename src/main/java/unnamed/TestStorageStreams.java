/*
 * Static pass-throughs that open an input or output stream for a path through the given
 * PlatformTestStorage, which may throw FileNotFoundException.
 */
package unnamed;

import androidx.test.platform.io.PlatformTestStorage;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class TestStorageStreams {

  public static InputStream openInputFile(PlatformTestStorage platformTestStorage,String path) throws FileNotFoundException {
    return platformTestStorage.openInputFile(path);
  }

  public static OutputStream openOutputFile(PlatformTestStorage platformTestStorage, String path) throws FileNotFoundException {
    return platformTestStorage.openOutputFile(path);
  }

}
