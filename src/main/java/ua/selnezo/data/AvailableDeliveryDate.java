/*
 * Holds one delivery date string with the time intervals offered on that date, and expands them
 * into one entry per interval. getFlattenedAvailableDeliveryDates pairs the same date with each
 * interval object, while getFlattenedAvailableDeliveryDatesStrings turns each pairing into display
 * text. Both keep the array's order and return an empty list when timeIntervals is null.
 */
package ua.selnezo.data;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.DateFormatUtils;
import com.google.gson.annotations.SerializedName;

public class AvailableDeliveryDate implements Serializable {
	/**
	 * This is an inner class, not a static one, so each instance keeps a reference to the
	 * AvailableDeliveryDate that created it.
	 */
	public class FlattenedAvailableDeliveryDate {
		public String availableDeliveryDate;
		public TimeInterval timeInterval;
		public FlattenedAvailableDeliveryDate(String availableDeliveryDate, TimeInterval timeInterval){
			this.availableDeliveryDate = availableDeliveryDate;
			this.timeInterval = timeInterval;
		}
	}

	@SerializedName("AvailableDeliveryDate")
	private String	availableDeliveryDate;
	@SerializedName("TimeIntervals")
	private TimeInterval[]	timeIntervals;

	public String getAvailableDeliveryDate() {
		return availableDeliveryDate;
	}

	public List<FlattenedAvailableDeliveryDate> getFlattenedAvailableDeliveryDates(Context context){
		List<FlattenedAvailableDeliveryDate> toRet = new ArrayList<>();
		if (timeIntervals != null) {
			for (TimeInterval timeInterval : timeIntervals) {
				toRet.add(new FlattenedAvailableDeliveryDate(availableDeliveryDate, timeInterval));
			}
		}
		return toRet;
	}

	public List<String> getFlattenedAvailableDeliveryDatesStrings(Context context) {
		List<String> toRet = new ArrayList<>();
		if (timeIntervals != null) {
			for (TimeInterval timeInterval : timeIntervals) {
				// The date is parsed and formatted anew for each interval, then four spaces and
				// the interval's time are appended. With three intervals the list holds three
				// strings that share one date prefix.
				toRet.add(DateFormatUtils.formatRelativeNoMidnight(DateFormatUtils.parseIsoDayMillis(
						availableDeliveryDate), context) + "    " + timeInterval.getTime());
			}
		}
		return toRet;
	}

	public TimeInterval[] getTimeIntervals() {
		return timeIntervals;
	}

	public void setAvailableDeliveryDate(String availableDeliveryDate) {
		this.availableDeliveryDate = availableDeliveryDate;
	}

	public void setTimeIntervals(TimeInterval[] timeIntervals) {
		this.timeIntervals = timeIntervals;
	}

}
