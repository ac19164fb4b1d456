/*
 * Callback that receives a File along with an int code.
 */
package unnamed;

import java.io.File;

public interface FileCallback {
    void onFile(File file, int code);
}
