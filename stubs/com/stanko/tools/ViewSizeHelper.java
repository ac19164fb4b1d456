// Stand-in for com.stanko.tools.ViewSizeHelper (the author's own library, not served): hands over
// a view's size (height first, as most callers take it) once it has been laid out.
package com.stanko.tools;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class ViewSizeHelper {

    public interface IViewSize {
        void onGotViewSize(int viewHeight, int viewWidth);
    }

    private ViewSizeHelper() {
    }

    public static void requestViewSize(final View view, final IViewSize callback) {
        if (view == null || callback == null) {
            return;
        }
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            callback.onGotViewSize(view.getHeight(), view.getWidth());
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    callback.onGotViewSize(view.getHeight(), view.getWidth());
                }
            }
        });
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        view.setLayoutParams(params);
    }
}
