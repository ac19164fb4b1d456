/*
 * Uses the presence of one named file in a FileStore as an on/off flag: create makes it, isPresent
 * tests it and remove deletes it, each resolving the file through the store afresh.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

// Marker file that can be created, checked for and removed.
class MarkerFile {

    private final String markerName;
    private final FileStore fileStore;

    public MarkerFile(final String markerName, final FileStore fileStore) {
        this.markerName = markerName;
        this.fileStore = fileStore;
    }

    private File getFile() {
        return fileStore.getFile(markerName);
    }

    public boolean create() {
        boolean created = false;
        try {
            // createNewFile returns false when the file already exists. An IOException is logged
            // and also reported as false.
            created = getFile().createNewFile();
        } catch (final IOException e) {
            Logger5.getInstance().e("Error creating marker: " + markerName, e);
        }
        return created;
    }

    public boolean isPresent() {
        return getFile().exists();
    }

    public boolean remove() {
        return getFile().delete();
    }
}
