/*
 * Wraps another Drawable and puts its own padding around it. Drawing, state, level, tint, alpha,
 * filters and hotspots are forwarded to the wrapped drawable, while sizes, padding and bounds are
 * widened or inset by the four padding fields. As the wrapped drawable's Callback it relays
 * invalidate and schedule requests through this wrapper, so whatever hosts the wrapper receives
 * them. Nearly every method treats a null wrapped drawable as a no-op or answers zero, null or
 * false.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableWrapper2 extends Drawable implements Drawable.Callback {
    /**
     * Extra space in pixels added around the wrapped drawable on each side, zero until setPadding
     * is called.
     */
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private Drawable wrapped;

    /**
     * Attaches the first wrapped drawable through setWrappedDrawable, so it gets this wrapper as
     * its callback.
     */
    public DrawableWrapper2(Drawable dr) {
        setWrappedDrawable(dr);
    }

    public int getPaddingBottom() {
        return this.paddingBottom;
    }

    public int getPaddingLeft() {
        return this.paddingLeft;
    }

    public int getPaddingRight() {
        return this.paddingRight;
    }

    public int getPaddingTop() {
        return this.paddingTop;
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    public Drawable getWrappedDrawable() {
        return this.wrapped;
    }

    /**
     * Only stores the values; the wrapped bounds pick them up at the next onBoundsChange, while
     * size and getPadding queries read them directly.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    /**
     * The old drawable's callback is cleared first so it stops invalidating this wrapper, then the
     * new one is given the current bounds inset by padding and a redraw is requested; passing null
     * leaves an empty wrapper.
     */
    public void setWrappedDrawable(Drawable dr) {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            drawable.setCallback(null);
        }
        this.wrapped = dr;
        if (dr != null) {
            dr.setCallback(this);
        }
        onBoundsChange(getBounds());
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public int getChangingConfigurations() {
        Drawable drawable = this.wrapped;
        return drawable != null ? drawable.getChangingConfigurations() : 0;
    }

    @Override // android.graphics.drawable.Drawable
    public Drawable getCurrent() {
        Drawable drawable = this.wrapped;
        return drawable != null ? drawable.getCurrent() : null;
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicHeight() {
        int wrappedHeight;
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            wrappedHeight = drawable.getIntrinsicHeight();
        } else {
            wrappedHeight = 0;
        }
        // Example: a wrapped height of 24 with top and bottom padding of 4 gives 32; with nothing
        // wrapped only the padding is reported.
        return wrappedHeight + this.paddingTop + this.paddingBottom;
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicWidth() {
        int wrappedWidth;
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            wrappedWidth = drawable.getIntrinsicWidth();
        } else {
            wrappedWidth = 0;
        }
        return wrappedWidth + this.paddingLeft + this.paddingRight;
    }

    @Override // android.graphics.drawable.Drawable
    public int getMinimumHeight() {
        int wrappedHeight;
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            wrappedHeight = drawable.getMinimumHeight();
        } else {
            wrappedHeight = 0;
        }
        return wrappedHeight + this.paddingTop + this.paddingBottom;
    }

    @Override // android.graphics.drawable.Drawable
    public int getMinimumWidth() {
        int wrappedWidth;
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            wrappedWidth = drawable.getMinimumWidth();
        } else {
            wrappedWidth = 0;
        }
        return wrappedWidth + this.paddingLeft + this.paddingRight;
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        Drawable drawable = this.wrapped;
        // Without a wrapped drawable this reports PixelFormat.UNKNOWN.
        return drawable != null ? drawable.getOpacity() : PixelFormat.UNKNOWN;
    }

    @Override // android.graphics.drawable.Drawable
    public boolean getPadding(Rect padding) {
        boolean hasPadding;
        Drawable drawable = this.wrapped;
        if (drawable != null && drawable.getPadding(padding)) {
            hasPadding = true;
        } else {
            hasPadding = false;
        }
        // Wrapped padding of 2 on each side plus paddingLeft 5 gives a left value of 7.
        if (hasPadding) {
            padding.left += this.paddingLeft;
            padding.top += this.paddingTop;
            padding.right += this.paddingRight;
            padding.bottom += this.paddingBottom;
        } else {
            // Without wrapped padding the Rect holds just this wrapper's values, and true is
            // returned only if one of them is nonzero.
            padding.set(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
            if (this.paddingLeft != 0 || this.paddingTop != 0 || this.paddingRight != 0 || this.paddingBottom != 0) {
                hasPadding = true;
            }
        }
        return hasPadding;
    }

    @Override // android.graphics.drawable.Drawable
    public int[] getState() {
        // State comes from the wrapped drawable, since setState below stores nothing here; null
        // when nothing is wrapped.
        Drawable drawable = this.wrapped;
        return drawable != null ? drawable.getState() : null;
    }

    @Override // android.graphics.drawable.Drawable
    public Region getTransparentRegion() {
        Drawable drawable = this.wrapped;
        return drawable != null ? drawable.getTransparentRegion() : null;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public boolean isAutoMirrored() {
        Drawable drawable = this.wrapped;
        // DrawableCompat calls handle platform versions that lack the plain Drawable method.
        if (drawable != null && DrawableCompat.isAutoMirrored(drawable)) {
            return true;
        }
        return false;
    }

    @Override // android.graphics.drawable.Drawable
    public boolean isStateful() {
        Drawable drawable = this.wrapped;
        if (drawable != null && drawable.isStateful()) {
            return true;
        }
        return false;
    }

    @Override // android.graphics.drawable.Drawable
    public void jumpToCurrentState() {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            DrawableCompat.jumpToCurrentState(drawable);
        }
    }

    @Override // android.graphics.drawable.Drawable
    protected void onBoundsChange(Rect bounds) {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            drawable.setBounds(bounds.left + this.paddingLeft, bounds.top + this.paddingTop, bounds.right - this.paddingRight, bounds.bottom - this.paddingBottom);
        }
    }

    @Override // android.graphics.drawable.Drawable
    protected boolean onLevelChange(int level) {
        Drawable drawable = this.wrapped;
        return drawable != null && drawable.setLevel(level);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setAutoMirrored(boolean mirrored) {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            DrawableCompat.setAutoMirrored(drawable, mirrored);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setChangingConfigurations(int configs) {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            drawable.setChangingConfigurations(configs);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter cf) {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            drawable.setColorFilter(cf);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setDither(boolean dither) {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            drawable.setDither(dither);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setFilterBitmap(boolean filter) {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            drawable.setFilterBitmap(filter);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setHotspot(float x, float y) {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            DrawableCompat.setHotspot(drawable, x, y);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public boolean setState(int[] stateSet) {
        Drawable drawable = this.wrapped;
        return drawable != null && drawable.setState(stateSet);
    }

    @Override // android.graphics.drawable.Drawable
    public void setTint(int tint) {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            DrawableCompat.setTint(drawable, tint);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setTintList(ColorStateList tint) {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            DrawableCompat.setTintList(drawable, tint);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setTintMode(PorterDuff.Mode tintMode) {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            DrawableCompat.setTintMode(drawable, tintMode);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public boolean setVisible(boolean visible, boolean restart) {
        // Reports a change if this wrapper's own visibility changed, otherwise defers to the
        // wrapped drawable's result, and false when nothing is wrapped.
        if (!super.setVisible(visible, restart)) {
            Drawable drawable = this.wrapped;
            if (drawable == null || !drawable.setVisible(visible, restart)) {
                return false;
            }
        }
        return true;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
