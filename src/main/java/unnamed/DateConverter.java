package unnamed;

/**
 * Converts a date given as "yyyy-MM-dd" (optionally followed by a time) to "dd.MM.yyyy". Any
 * other text is returned as it is.
 */
public final class DateConverter {

    private DateConverter() {
    }

    public static String convert(String date) {
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return date;
        }
        return DateFormatUtils.toDotDate(date);
    }
}
