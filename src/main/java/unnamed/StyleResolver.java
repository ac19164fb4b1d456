/*
 * Loads arrays of resource ids for a style and caches them per style id, using one lazily created
 * instance bound to the application context. getStyleId reads a style id from a view's attributes.
 * getIdAt loads the array resource with that id once, keeps it in a SparseArray and returns the
 * entry at the given index.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.rey.material.R;

import ua.selnezo.app.NovaPoshtaApp;

public class StyleResolver {

    public abstract static class ThemeBase {

    }

    public interface ThemeListener {
    }

    private SparseArray styleCache = new SparseArray<>();
    private Context context = NovaPoshtaApp.getAppContext();
    private int styleIndex;

    private volatile static StyleResolver instance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static StyleResolver getInstance() {
        if (instance == null) {
            synchronized (StyleResolver.class) {
                if (instance == null)
                    instance = new StyleResolver();
            }
        }
        return instance;
    }

    public void addListener(ThemeListener listener) {
    }

    public void removeListener(ThemeListener listener) {
    }

    public static int getStyleId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemableView, defStyleAttr, defStyleRes);
        int styleId = a.getResourceId(R.styleable.ThemableView_v_styleId, 0);
        a.recycle();

        return styleId;
    }

    private int[] getCachedIds(int styleId) {
        if (styleCache == null)
            return null;

        // A null array from loadIds is stored too, but get cannot tell it from a miss, so it is
        // loaded again next time.
        int[] ids = (int[]) styleCache.get(styleId);
        if (ids == null) {
            ids = loadIds(context, styleId);
            styleCache.put(styleId, ids);
        }

        return ids;
    }

    private int[] loadIds(Context context, int styleId) {
        if (context == null)
            return null;

        TypedArray a = context.getResources().obtainTypedArray(styleId);
        int len = a.length();
        int[] ids = new int[len];
        for (int i = 0; i < len; i++)
            ids[i] = a.getResourceId(i, 0);
        a.recycle();
        return ids;
    }

    public int getId(int attr) {
        return getIdAt(attr, styleIndex);
    }

    public int getIdAt(int attr, int index) {
        int[] ids = getCachedIds(attr);
        // index must be below the array length, or an ArrayIndexOutOfBoundsException is thrown; 0
        // is returned when no array is available.
        return ids == null ? 0 : ids[index];
    }
}
