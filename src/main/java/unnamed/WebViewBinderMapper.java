/*
 * Ties the web_view layout to its binding in both directions. getDataBinder builds a
 * WebViewBindingImpl from a root view, and getLayoutId turns the root's tag back into the layout
 * id.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ua.selnezo.R;

/**
 * Finds the binding of the web_view layout (WebViewActivity's screen), which the app's generated
 * mapper does not list. Added to the mapper DataBindingUtil loads.
 */
public class WebViewBinderMapper extends DataBinderMapper {

    private static final String TAG = "layout/web_view_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Null tells the caller this mapper has no binding for that layout.
        if (layoutId != R.layout.web_view) {
            return null;
        }
        Object tag = view.getTag();
        // A root without this tag is not the expected layout, so it fails at once instead of
        // mapping views into the wrong slots.
        if (!TAG.equals(tag)) {
            throw new IllegalArgumentException("The tag for web_view is invalid. Received: " + tag);
        }
        return new WebViewBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the single-root form builds this binding.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 means the tag is unknown here.
        return TAG.equals(tag) ? R.layout.web_view : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
