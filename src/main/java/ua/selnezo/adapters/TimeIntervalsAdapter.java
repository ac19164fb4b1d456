/*
 * Lists a city's delivery time intervals for the date in mDate and marks which ones can still be
 * chosen. An interval counts as passed when TimeUtils reports that the time derived from its end,
 * with an offset of 10, has already passed from mDate. Passed rows are disabled. The row at
 * mSelected stays enabled and gets its own background. Each passed position is recorded while rows
 * are bound. Once the recorded count equals the number of intervals, mAreAllIntervalsUnavailable
 * becomes true, so the flag reflects only rows that getView has already rendered.
 */
package ua.selnezo.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ua.selnezo.R;
import ua.selnezo.db.model.TimeInterval;
import ua.selnezo.db.TimeIntervalsOfCity;
import ua.selnezo.util.TimeUtils;

public class TimeIntervalsAdapter extends BaseAdapter {

  // This array used to determines real amount of available time conditions if any
  private final ArrayList<Integer> mCounterList = new ArrayList<>();
  /**
   * Copied from the constructor argument, so later changes to the caller's list do not change the
   * rows.
   */
  public final ArrayList<TimeInterval> mTimeIntervalArrayList = new ArrayList<>();
  private final LayoutInflater mLayoutInflater;
  private final Context mContext;

  /**
   * Set to true only inside getView and never cleared by this class.
   */
  public boolean mAreAllIntervalsUnavailable;
  public int mSelected;
  public long mDate;

  private final Resources mResources;

  /**
   * Takes its intervals from the city holder's list instead of a plain list; otherwise it is the
   * same as the second constructor.
   */
  public TimeIntervalsAdapter(Context con, int selected, long Date,
      TimeIntervalsOfCity TimeIntervalsOfCity) {
    mContext = con;
    mLayoutInflater = LayoutInflater.from(mContext);
    mTimeIntervalArrayList.addAll(TimeIntervalsOfCity.getIntervals());
    mResources = mContext.getResources();
    mSelected = selected;
    mDate = Date;
  }

    /*
     * Constructor for TimeIntervalsAdapter,
     * argument selected - number of current time interval
     * set '-1' if any item isn't selected
     */

  public TimeIntervalsAdapter(Context con, int selected, long date,
      ArrayList<TimeInterval> timeIntervalsOfCity) {
    mContext = con;
    mLayoutInflater = LayoutInflater.from(mContext);
    mTimeIntervalArrayList.addAll(timeIntervalsOfCity);
    mResources = mContext.getResources();
    mSelected = selected;
    mDate = date;
  }

  @Override public int getCount() {
    return mTimeIntervalArrayList.size();
  }

  @Override public Object getItem(int position) {
    return mTimeIntervalArrayList.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {

    final TimeInterval item = (TimeInterval) getItem(position);

    ViewHolder holder;

    if (convertView == null) {
      convertView = mLayoutInflater.inflate(2130903171, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // The label is the start, the minus symbol string and the end, for example "9:00-12:00" when
    // the symbol is "-".
    holder.time_interval_name.setText(item.getStart() + mContext.getString(R.string.minusSymbol) + item
        .getEnd());

    if (mSelected != -1) {
      // The selected row stays enabled and is never recorded as passed, even if its time is over.
      // With a valid selection the count can therefore not reach the list size, and the flag stays
      // false. Its text color changes only while the interval is still open.
      if (position == mSelected) {
        if (!TimeUtils.isAlreadyPassedFrom(mDate, TimeUtils.getPassedTime(item.getEnd(), 10))) {
          holder.time_interval_name.setTextColor(
              ContextCompat.getColor(mContext, 2131624152));
        }
        holder.background.setBackgroundColor(ContextCompat.getColor(mContext, 2131624075));
        holder.background.setEnabled(true);
      } else if (TimeUtils.isAlreadyPassedFrom(mDate, TimeUtils.getPassedTime(item.getEnd(), 10))) {
        holder.time_interval_name.setTextColor(
            ContextCompat.getColor(mContext, 2131623965));
        holder.background.setBackgroundColor(
            ContextCompat.getColor(mContext, 2131624133));
        holder.background.setEnabled(false);
        if (!mCounterList.contains(position)) {
          mCounterList.add(position);
        }
      } else {
        holder.time_interval_name.setTextColor(
            ContextCompat.getColor(mContext, 2131623965));
        holder.background.setBackgroundColor(
            ContextCompat.getColor(mContext, 2131624152));
        holder.background.setEnabled(true);
      }
    } else {
      // With no selection every row gets the same text color, and only the background and enabled
      // state depend on whether the interval has passed.
      holder.time_interval_name.setTextColor(ContextCompat.getColor(mContext, 2131623965));

      if (TimeUtils.isAlreadyPassedFrom(mDate, TimeUtils.getPassedTime(item.getEnd(), 10))) {
        holder.background.setBackgroundColor(
            ContextCompat.getColor(mContext, 2131624133));
        holder.background.setEnabled(false);
        if (!mCounterList.contains(position)) {
          mCounterList.add(position);
        }
      } else {
        holder.background.setBackgroundColor(
            ContextCompat.getColor(mContext, 2131624152));
        holder.background.setEnabled(true);
      }
    }
    //check value of mCounterList
    if (mCounterList.size() == mTimeIntervalArrayList.size()) {
      mAreAllIntervalsUnavailable =
          true;//if all intervals are unavailable switch this flag to true
    }
    return convertView;
  }

  private class ViewHolder {
    final TextView time_interval_name;
    final View background;

    public ViewHolder(View view) {
      time_interval_name = (TextView) view.findViewById(R.id.name);
      background = view.findViewById(R.id.id_lay_container);
    }
  }
}
