package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the payment cards as a stack: the current card at full size, its neighbours scaled down
 * towards the page size the screen gives (width and height of one card page).
 */
public class CardPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    private final float pageWidth;
    private final float pageHeight;

    public CardPageTransformer(float pageWidth, float pageHeight) {
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setPivotX(pageWidth > 0 ? pageWidth / 2f : page.getWidth() / 2f);
        page.setPivotY(pageHeight > 0 ? pageHeight / 2f : page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * distance);
    }
}
