/*
 * Binds a list of OnlineMessage objects into RecyclerView rows, each holder keeping the date and
 * text views it found when the row was created. Click and long-click handlers are set anew on
 * every bind and read the listener only when fired, so a listener set later still reaches rows
 * already on screen. Binding the last position posts a next-page event on the event bus, and this
 * is what drives paging.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.R;
import ua.selnezo.data.OnlineMessage;

/**
 * Rows of OnlineMessageFragment: date and text of each message. A click opens the message, a long
 * click copies its text, and showing the last row asks for the next page.
 */
public class OnlineMessageAdapter extends RecyclerView.Adapter<OnlineMessageAdapter.MessageHolder> {

    public interface OnMessageActionListener {
        void copyMessageText(OnlineMessage message);

        void onMessageClick(OnlineMessage message);
    }

    private List items = new ArrayList();
    private OnMessageActionListener listener;

    public void setListener(OnMessageActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        // A null list is replaced by an empty one so getItemCount never fails.
        this.items = items != null ? items : new ArrayList();
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_message, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        OnlineMessage message = (OnlineMessage) items.get(position);
        holder.dateText.setText(message.getDate());
        holder.messageText.setText(message.getText());
        // The lambda captures this bind's message, and rebinding a recycled holder replaces it, so
        // a click reports the message the row currently shows.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onMessageClick(message);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) listener.copyMessageText(message);
            // Returning true consumes the long click so it is not also taken as a normal click.
            return true;
        });
        // Fires each time the last row is bound, again if it is scrolled back into view; an empty
        // list binds nothing and posts nothing.
        if (position == items.size() - 1) {
            EventBus2.getDefault().post(new MessagesNextPageEvent());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView dateText;
        final TextView messageText;

        MessageHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.message_date);
            messageText = view.findViewById(R.id.message_text);
        }
    }
}
