/*
 * Shared accessor contract for a news item, implemented by NewsRu and NewsUa so code can handle
 * either through one type. Raw date, text and description strings sit beside formatted versions, a
 * millisecond date and a read flag.
 */
package ua.selnezo.db.model;

public interface News {
    String getDate();

    String getDescription();

    String getFormattedDate();

    String getFormattedDescription();

    String getFormattedText();

    String getId();

    long getMillisDate();

    String getRubricId();

    String getText();

    boolean isReaded();

    void setDate(String date);

    void setDescription(String description);

    void setFormattedDate(String formattedDate);

    void setFormattedDescription(String formattedDescription);

    void setFormattedText(String formattedText);

    void setId(String id);

    void setMillisDate(long millisDate);

    void setReaded(boolean readed);

    void setRubricId(String rubricId);

    void setText(String text);
}
