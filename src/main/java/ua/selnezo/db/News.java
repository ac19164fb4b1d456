/*
 * Common contract for one news item, shared by the Russian and Ukrainian stored classes so callers
 * can handle either through one type. Besides the raw fields, it carries a read flag, formatted
 * copies of date, text and description, and the date as a long.
 */
package ua.selnezo.db;

public interface News {
	String getId();

	void setId(String id);

	String getDescription();

	void setDescription(String description);

	String getText();

	void setText(String text);

	String getRubricId();

	void setRubricId(String rubricId);

	String getDate();

	void setDate(String date);

	boolean isReaded();

	void setReaded(boolean readed);

	String getFormattedDate();

	void setFormattedDate(String formattedDate);

	String getFormattedText();

	void setFormattedText(String formattedText);

	String getFormattedDescription();

	void setFormattedDescription(String formattedDescription);

	void setMillisDate(long millisDate);

	long getMillisDate();
}
