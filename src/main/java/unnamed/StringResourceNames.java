/*
 * Finds the string resource class for the context's package and passes its public fields to
 * ReflectionUtils.fieldNames. If no such class exists in that package or any parent package, the
 * result is an empty array.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public abstract class StringResourceNames {
    public static String[] getStringResourceNames(Context context) {
        Class<?> resourceClass = findResourceClass(context.getPackageName());
        if (resourceClass != null) {
            return ReflectionUtils.fieldNames(resourceClass.getFields());
        } else {
            return new String[0];
        }
    }

    // Walks up the package hierarchy until an R$string class is found.
    @Nullable
    private static Class<?> findResourceClass(String basePackage) {
        String tmp = basePackage;
        while (true) {
            try {
                return Class.forName(tmp + ".R$string");
            } catch (ClassNotFoundException e) {
                // Example: for a.b.c the attempts are a.b.c.R$string, then a.b.R$string, then
                // a.R$string; when the last one fails, the loop returns null.
                if (tmp.contains(".")) {
                    tmp = tmp.substring(0, tmp.lastIndexOf('.'));
                } else {
                    tmp = "";
                }
            }

            if (!TextUtils.isEmpty(tmp)) {
              continue;
            }

            return null;
        }
    }
}
