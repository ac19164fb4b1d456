package unnamed

/**
 * Класс Resolution представляет разрешение изображения с шириной и высотой.
 *
 * @param width Ширина изображения.
 * @param height Высота изображения.
 */
class Resolution(val width: Int, val height: Int) {

    /**
     * Метод transpose возвращает новое разрешение с обменянной шириной и высотой.
     *
     * @return Новый объект Resolution с обменянными параметрами ширины и высоты.
     */
    fun transpose(): Resolution {
        // Swaps the sides, so 1920x1080 becomes 1080x1920.
        return Resolution(height, width)
    }

    /**
     * Метод area() вычисляет площадь прямоугольника с шириной и высотой, заданными в объекте Resolution.
     *
     * @return Площадь прямоугольника.
     */
    fun area(): Int {
        // 1920x1080 gives 2073600; very large sides overflow Int silently.
        return width * height
    }

    /**
     * Метод aspectRatio() вычисляет и возвращает соотношение сторон изображения.
     *
     * @return Соотношение сторон изображения.
     */
    fun aspectRatio(): Float {
        // A zero side gives NaN rather than Infinity; 1920x1080 gives about 1.778.
        return if (width == 0 || height == 0) {
            Float.NaN
        } else {
            width.toFloat() / height.toFloat()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Resolution) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares; 2x3 gives 31*2+3 = 65.
     */
    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "Resolution(width=$width, height=$height)"
    }
}
