/*
 * Shows a list of ImperfectionAnswer objects in a RecyclerView, one row per answer with its
 * description. onCreateViewHolder inflates the row and the view holder finds the description text
 * and its parent container. bindItem then stores each answer as the container's tag and attaches
 * the shared click listener, so the listener can read the clicked answer back from the view tag.
 */
package unnamed;


import ua.selnezo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ua.selnezo.data.ImperfectionAnswer;

public class ImperfectionAnswerAdapter extends RecyclerView.Adapter {

    private ArrayList answers;

    private View.OnClickListener itemClickListener;

    /**
     * The list reference is kept as given, so later changes to it appear only after a notify call.
     */
    public ImperfectionAnswerAdapter(ArrayList answers) {
        this.answers = answers;
        notifyDataSetChanged();
    }

    public void bindItem(ImperfectionViewHolder viewHolder, int position) {
        ImperfectionAnswer answer = (ImperfectionAnswer) answers.get(position);
        viewHolder.descriptionView.setText(answer.getDescription());
        viewHolder.container.setTag(answer);
        // The listener is read at bind time, so one set later reaches only rows bound after that.
        viewHolder.container.setOnClickListener(this.itemClickListener);
    }

    @Override
    public ImperfectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558678, parent, false);
        return new ImperfectionViewHolder(view);
    }

    public void setItemClickListener(View.OnClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ImperfectionViewHolder) holder, position);
    }

    public static class ImperfectionViewHolder extends RecyclerView.ViewHolder {

        final TextView descriptionView;
        final View container;

        public ImperfectionViewHolder(View itemView) {
            super(itemView);
            descriptionView = itemView.findViewById(R.id.description);
            // The row is expected to have the description view inside a parent container, which
            // becomes the clickable area.
            container = (View) descriptionView.getParent();
        }
    }
}
