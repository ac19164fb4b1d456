/*
 * Declares the accessor pairs for a stored news item: id, rubric id, raw date, description and
 * text, their formatted variants, a read flag and a millisecond date. Raw and formatted values sit
 * side by side, so a formatted field is not refreshed when its source changes.
 */
package io.realm;

public interface NewsRuRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$rubricId();
    public void realmSet$rubricId(String value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$formattedDate();
    public void realmSet$formattedDate(String value);
    public String realmGet$formattedDescription();
    public void realmSet$formattedDescription(String value);
    public String realmGet$formattedText();
    public void realmSet$formattedText(String value);
    public boolean realmGet$isReaded();
    public void realmSet$isReaded(boolean value);
    /**
     * millisDate is a long, so items sort by numeric time, whereas date and formattedDate are
     * Strings that would sort as text.
     */
    public long realmGet$millisDate();
    public void realmSet$millisDate(long value);
}
