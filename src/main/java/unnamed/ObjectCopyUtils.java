/*
 * Provides a deep copy made by a Java serialization round trip, and a lookup of a key in a pair of
 * parallel arrays.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class ObjectCopyUtils {

    // Copies the object through Java serialization; returns null when that fails
    public static Object deepCopy(Object object) {
        if (object == null) {
            return null;
        }
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        try {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(baos);
                oos.writeObject(object);
                oos.flush();
                // The bytes written above are read back into a new, separate object graph. Every
                // object reached must be serializable; otherwise writeObject throws and the method
                // returns null.
                ois = new ObjectInputStream(new ByteArrayInputStream(baos.toByteArray()));
                return ois.readObject();
            } finally {
                // If closing a stream throws, even after a successful read, the catch below turns
                // the result into null.
                if (oos != null) {
                    oos.close();
                }

                if (ois != null) {
                    ois.close();
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static String mapValue(String key, String[] keys, String[] values) {
        Preconditions.checkNotNull(keys);
        Preconditions.checkNotNull(values);
        // Only indexes present in both arrays are searched, so keys or values beyond the shorter
        // length are ignored.
        int smallerArraySize = Math.min(keys.length, values.length);

        for (int i = 0; i < smallerArraySize; ++i) {
            String curKey = keys[i];
            // A null key matches a null entry; otherwise equals decides. The first match wins, and
            // null is returned when nothing matches.
            if (key == null && curKey == null ? true : key == null ? false : key.equals(curKey)) {
                return values[i];
            }
        }

        return null;
    }
}
