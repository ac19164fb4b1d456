package ua.selnezo.views.bi.modes;

import android.graphics.Canvas;
import android.graphics.Paint;

import ua.selnezo.views.bi.CircleBitmap;

/**
 * basic modes
 */
public interface Mode {
    /*

Базовий параметр, який надається для малювання всіма інтерфейсами спадкоємців поведінки

 */
    final Paint paint = new Paint();

    /**
     * Функція, за допомогою якої підбирається відповідна поведінка діюча поведінка
     * @param canvas - полотно для малювання
     */
    void execute(Canvas canvas, CircleBitmap[] circles, float delta, float shiftOffset, int deltaPosition, int count);
}
