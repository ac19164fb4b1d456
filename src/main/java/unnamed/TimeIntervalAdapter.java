/*
 * Adapts a list of TimeInterval rows, each shown as its start, a separator string and its end.
 * getView enables or disables each row depending on DateUtils.isBefore(currentTime, start in
 * millis), and gives the selectedPosition row its own background; -1 means no row is selected.
 * Each disabled position is recorded in disabledPositions as it is bound, and allDisabled turns
 * true once every position has been recorded. Both flags reflect only the rows bound so far.
 */
package unnamed;


import ua.selnezo.R;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.db.model.TimeInterval;

public class TimeIntervalAdapter extends BaseAdapter {
	private final Context context;
	private final LayoutInflater inflater;
	private final Resources resources;
    /**
     * Set only inside getView and never reset to false.
     */
    public boolean allDisabled;
    public int selectedPosition;
    public long currentTime;
    /**
     * Raw list of boxed positions with no duplicates; it only grows.
     */
    private final ArrayList disabledPositions = new ArrayList();
	
	public final ArrayList intervals;
	
	public TimeIntervalAdapter(Context context, int selectedPosition, long currentTime, List intervals) {
		// The caller's list is copied into a new ArrayList, so later changes to that list do not
		// change the rows.
		this.intervals = new ArrayList();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.intervals.addAll(intervals);
		this.resources = context.getResources();
		this.selectedPosition = selectedPosition;
		this.currentTime = currentTime;
	}
	
    @Override
    public int getCount() {
        return this.intervals.size();
    }

    @Override
    public Object getItem(int position) {
        return this.intervals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TimeInterval timeInterval;
        TimeIntervalAdapter.ViewHolder viewHolder;
        if(view == null) {
            view = this.inflater.inflate(R.layout.layout_simple_text_item, null);
            viewHolder = new TimeIntervalAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TimeIntervalAdapter.ViewHolder)view.getTag();
        }

        timeInterval = (TimeInterval)this.getItem(position);
        viewHolder.label.setText(timeInterval.getStart() + this.context.getString(R.string.time_interval_end) + timeInterval.getEnd());

        if (selectedPosition != -1) {
            if(position == selectedPosition) {
                // The selected row gets the alto background and stays enabled even when the time
                // check would otherwise disable it.
                if (!DateUtils.isBefore(currentTime, DateUtils.toMillis(timeInterval.getStart(), 10))) {
                    viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.white));
                }
                viewHolder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.alto));
                viewHolder.container.setEnabled(true);
            } else if(DateUtils.isBefore(currentTime, DateUtils.toMillis(timeInterval.getStart(), 10))) {
                viewHolder.label.setTextColor(ContextCompat.getColor(this.context, R.color.mine_shaft));
                viewHolder.container.setBackgroundColor(ContextCompat.getColor(this.context, R.color.shark));
                viewHolder.container.setEnabled(false);
                // Boxed Integer positions are compared with equals, so rebinding a recycled row
                // does not add the same position twice.
                if (!disabledPositions.contains(position)) {
                    disabledPositions.add(position);
                }
            } else {
                viewHolder.label.setTextColor(ContextCompat.getColor(this.context, R.color.mine_shaft));
                viewHolder.container.setBackgroundColor(ContextCompat.getColor(this.context, R.color.white));
                viewHolder.container.setEnabled(true);
            }
        } else {

            // With no selection all labels use mine_shaft, and only the background and enabled
            // state depend on the time check.
            viewHolder.label.setTextColor(ContextCompat.getColor(this.context, R.color.mine_shaft));

            if (DateUtils.isBefore(currentTime, DateUtils.toMillis(timeInterval.getStart(), 10))) {
                viewHolder.container.setBackgroundColor(ContextCompat.getColor(this.context, R.color.shark));
                viewHolder.container.setEnabled(false);
                if (!disabledPositions.contains(position)) {
                    disabledPositions.add(position);
                }
            } else {
                viewHolder.container.setBackgroundColor(ContextCompat.getColor(this.context, R.color.white));
                viewHolder.container.setEnabled(true);
            }
        }
        // With 3 intervals, allDisabled becomes true only after positions 0, 1 and 2 have each
        // been bound as disabled (size 3 == 3).
        if (disabledPositions.size() == intervals.size()){
            allDisabled = true;
        }
        return view;
    }

    /**
     * Stored in the row view's tag, so a recycled view skips the findViewById lookups.
     */
    private class ViewHolder {
        final View container;
        final TextView label;

        public ViewHolder(View view) {
            this.label = view.findViewById(R.id.label);
            this.container = view.findViewById(R.id.container);
        }
    }
}
