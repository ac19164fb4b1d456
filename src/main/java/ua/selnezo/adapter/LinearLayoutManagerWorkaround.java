package ua.selnezo.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.Logger3;

/**
 * LinearLayoutManager for lists whose data may change under a pending layout: a layout pass that
 * finds the adapter out of step with the laid out items is dropped instead of crashing, and no
 * predictive item animations are run.
 */
public class LinearLayoutManagerWorkaround extends LinearLayoutManager {

    public LinearLayoutManagerWorkaround(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger3.error(e);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
