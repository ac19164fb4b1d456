/*
 * One news item in the Russian-language store, read from JSON by Gson, persisted by Realm and
 * usable wherever a News is expected. Gson fills the five annotated fields from the Id,
 * Description, Text, RubricId and Date keys. The read flag, the formatted strings and millisDate
 * have no annotation, so Gson matches them only by field name and otherwise leaves them false,
 * null or 0 for the app to set later. Public accessors delegate to realmGet$/realmSet$ so a
 * Realm-managed proxy can read and write the database.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.NewsRuRealmProxyInterface;
import io.realm.RealmModel;

import java.io.Serializable;

public class NewsRu implements NewsRuRealmProxyInterface, RealmModel, Serializable, News {
	@SerializedName("Id")
	private String id;
	@SerializedName("Description")
	private String description;
	@SerializedName("Text")
	private String text;
	@SerializedName("RubricId")
	private String rubricId;
	/**
	 * Kept as the raw JSON string; nothing here parses it into millisDate, so the two agree only
	 * if callers set both.
	 */
	@SerializedName("Date")
	private String date;
	/**
	 * Not among the annotated JSON keys, so an item freshly parsed by Gson starts with this false.
	 */
	private boolean isReaded;
	/**
	 * Display-ready counterparts of date, text and description, stored next to the raw values
	 * rather than computed on each read.
	 */
	private String formattedDate;
	private String formattedText;
	private String formattedDescription;
	/**
	 * Numeric form of the date, changed only through setMillisDate; it stays 0 until a caller sets
	 * it.
	 */
	private long millisDate;

	@Override
	public String getId() {
		return realmGet$id();
	}

	@Override
	public void setId(String id) {
		realmSet$id(id);
	}

	public String getDescription() {
		return realmGet$description();
	}

	public void setDescription(String description) {
		realmSet$description(description);
	}

	public String getText() {
		return realmGet$text();
	}

	public void setText(String text) {
		realmSet$text(text);
	}

	public String getRubricId() {
		return realmGet$rubricId();
	}

	public void setRubricId(String rubricId) {
		realmSet$rubricId(rubricId);
	}

	public String getDate() {
		return realmGet$date();
	}

	public void setDate(String date) {
		realmSet$date(date);
	}

	public boolean isReaded() {
		return realmGet$isReaded();
	}

	public void setReaded(boolean readed) {
		realmSet$isReaded(readed);
	}

	public String getFormattedDate() {
		return realmGet$formattedDate();
	}

	public void setFormattedDate(String formattedDate) {
		realmSet$formattedDate(formattedDate);
	}

	public String getFormattedText() {
		return realmGet$formattedText();
	}

	public void setFormattedText(String formattedText) {
		realmSet$formattedText(formattedText);
	}

	public String getFormattedDescription() {
		return realmGet$formattedDescription();
	}

	public void setFormattedDescription(String formattedDescription) {
		realmSet$formattedDescription(formattedDescription);
	}

	@Override
	public void setMillisDate(long millisDate) {
		realmSet$millisDate(millisDate);
	}

	@Override
	public long getMillisDate() {
		return realmGet$millisDate();
	}

	/**
	 * The realmGet$ methods return the plain fields; on a managed object the Realm proxy overrides
	 * them, so the News getters read stored data.
	 */
	@Override
	public String realmGet$date() {
		return date;
	}

	@Override
	public String realmGet$description() {
		return description;
	}

	@Override
	public String realmGet$formattedDate() {
		return formattedDate;
	}

	@Override
	public String realmGet$formattedDescription() {
		return formattedDescription;
	}

	@Override
	public String realmGet$formattedText() {
		return formattedText;
	}

	@Override
	public String realmGet$id() {
		return id;
	}

	@Override
	public boolean realmGet$isReaded() {
		return isReaded;
	}

	@Override
	public long realmGet$millisDate() {
		return millisDate;
	}

	@Override
	public String realmGet$rubricId() {
		return rubricId;
	}

	@Override
	public String realmGet$text() {
		return text;
	}

	/**
	 * The realmSet$ methods write only the Java field; a managed proxy's override writes to the
	 * database instead.
	 */
	@Override
	public void realmSet$date(String date) {
		this.date = date;
	}

	@Override
	public void realmSet$description(String description) {
		this.description = description;
	}

	@Override
	public void realmSet$formattedDate(String formattedDate) {
		this.formattedDate = formattedDate;
	}

	@Override
	public void realmSet$formattedDescription(String formattedDescription) {
		this.formattedDescription = formattedDescription;
	}

	@Override
	public void realmSet$formattedText(String formattedText) {
		this.formattedText = formattedText;
	}

	@Override
	public void realmSet$id(String id) {
		this.id = id;
	}

	@Override
	public void realmSet$isReaded(boolean readed) {
		isReaded = readed;
	}

	@Override
	public void realmSet$millisDate(long millisDate) {
		this.millisDate = millisDate;
	}

	@Override
	public void realmSet$rubricId(String rubricId) {
		this.rubricId = rubricId;
	}

	@Override
	public void realmSet$text(String text) {
		this.text = text;
	}
}
