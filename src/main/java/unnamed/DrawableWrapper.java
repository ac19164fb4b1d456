/*
 * Glide resource that holds one non-null drawable, returns a fresh copy from its constant state on
 * each get(), and prepares bitmap data for drawing on initialize().
 */
package unnamed;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class DrawableWrapper implements Resource, Initializable {
    protected final Drawable drawable;

    public DrawableWrapper(Drawable drawable) {
        this.drawable = Preconditions.checkNotNull(drawable);
    }

    @Override
    public final Drawable get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // A drawable without a constant state is returned as the same shared instance on every
        // call.
        return constantState == null ? this.drawable : constantState.newDrawable();
    }

    @Override
    public void initialize() {
        // Only the bitmap of a BitmapDrawable or the first frame of a GifDrawable is prepared;
        // other drawables are left alone.
        if (this.drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) this.drawable).getBitmap().prepareToDraw();
        } else if (this.drawable instanceof GifDrawable) {
            ((GifDrawable) this.drawable).getFirstFrame().prepareToDraw();
        }
    }
}
