/*
 * Holds a banner's dates, duration, image, ref, short description, title and URL as strings filled
 * from JSON keys; only duration() derives a value.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;


public class Banner {

	@SerializedName("DateFinish")
	private String	dateFinish;

	@SerializedName("DateStart")
	private String	dateStart;

	@SerializedName("Duration")
	private String	duration;

	@SerializedName("MainImage")
	private String	image;

	@SerializedName("Ref")
	private String	ref;

	@SerializedName("ShortDescription")
	private String	shortDescription;

	@SerializedName("Title")
	private String	title;

	@SerializedName("URL")
	private String	url;

	/**
	 * Parses the duration string as a float and truncates toward zero through the int cast, so
	 * "7.9" gives 7 and "-2.5" gives -2. Any exception, including one from a null or non-numeric
	 * string, leaves the result at 0.
	 */
	public int duration() {
		int duration = 0;
		try {
			duration = (int) Float.parseFloat(this.duration);
		} catch (Exception e) {
		}
		return duration;
	}

	public String getDateFinish() {
		return dateFinish;
	}

	public String getDateStart() {
		return dateStart;
	}

	public String getDuration() {
		return duration;
	}

	public String getImage() {
		return image;
	}

	public String getRef() {
		return ref;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
