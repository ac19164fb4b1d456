/*
 * Realm object and Gson target for one news item, read from the JSON keys Id, RubricId, Text,
 * Description and Date and stored with Id as primary key. It implements News so callers can use it
 * interchangeably with NewsUa, whose fields match it one for one, and Serializable so it can be
 * written as a Java serialized object. Every getter and setter only reads or writes its own field.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


@RealmClass
public class NewsRu implements RealmModel, Serializable, News {

    /**
     * Realm keeps at most one NewsRu per id, and a null id is rejected.
     */
    @SerializedName("Id")
    @Required
    @PrimaryKey
    private String id;
    @SerializedName("RubricId")
    @Required
    private String rubricId;
    @SerializedName("Text")
    @Required
    private String text;
    @SerializedName("Description")
    @Required
    private String description;
    @SerializedName("Date")
    @Required
    private String date;
    /**
     * Fields without SerializedName hold app-side state: derived display values and the read flag.
     * On a new object they are 0, null or false until set.
     */
    private long millisDate;
    private String formattedText;
    private String formattedDescription;
    private String formattedDate;
    /**
     * Gson never sets this, so a freshly parsed item reports unread until setReaded(true) is
     * called.
     */
    private boolean isReaded;

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getFormattedDate() {
        return formattedDate;
    }

    @Override
    public String getFormattedDescription() {
        return formattedDescription;
    }

    @Override
    public String getFormattedText() {
        return formattedText;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Returns 0 until setMillisDate is called; nothing here parses date into it.
     */
    @Override
    public long getMillisDate() {
        return millisDate;
    }

    @Override
    public String getRubricId() {
        return rubricId;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean isReaded() {
        return isReaded;
    }

    @Override
    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    @Override
    public void setFormattedDescription(String formattedDescription) {
        this.formattedDescription = formattedDescription;
    }

    @Override
    public void setFormattedText(String formattedText) {
        this.formattedText = formattedText;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setMillisDate(long millisDate) {
        this.millisDate = millisDate;
    }

    @Override
    public void setReaded(boolean readed) {
        isReaded = readed;
    }

    @Override
    public void setRubricId(String rubricId) {
        this.rubricId = rubricId;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }
}
