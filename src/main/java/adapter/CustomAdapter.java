/*
 * Shows the chat messages held in a Cursor as RecyclerView rows. getItemViewType picks the user or
 * bot layout from the sender column, onCreateViewHolder inflates that layout, and onBindViewHolder
 * fills the text and time views. Every method that reads the cursor first moves it to the
 * requested position, so they don't rely on each other's call order. While the cursor field is
 * null the list reports no items.
 */
package adapter;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ry.scary.clown.neighbor.video.chat.simulator.R;

/**
 * Lists the rows of the message cursor, user and bot messages in their own row layouts. Each
 * item's id is its row's _id.
 */
public final class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MessageRow> {
    /**
     * Assigning this field does not refresh the list by itself; the caller also has to notify the
     * adapter.
     */
    public Cursor cursor;

    public CustomAdapter() {
        // Stable ids let RecyclerView match rows across data changes, and getItemId supplies them.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        cursor.moveToPosition(position);
        // Any sender other than exactly "user", null included, gives type 1 and so the bot layout.
        return "user".equals(cursor.getString(cursor.getColumnIndexOrThrow("sender"))) ? 0 : 1;
    }

    @Override
    public MessageRow onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.row_message_user : R.layout.row_message_bot;
        return new MessageRow(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageRow row, int position) {
        cursor.moveToPosition(position);
        row.message.setText(cursor.getString(cursor.getColumnIndexOrThrow("message")));
        row.time.setText(cursor.getString(cursor.getColumnIndexOrThrow("timestamp")));
    }

    @Override
    public long getItemId(int position) {
        cursor.moveToPosition(position);
        // The cursor's projection must include _id, or getColumnIndexOrThrow throws
        // IllegalArgumentException.
        return cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
    }

    @Override
    public int getItemCount() {
        // A null cursor counts as empty, so no other cursor-reading method is called before one is
        // set.
        return cursor == null ? 0 : cursor.getCount();
    }

    public static final class MessageRow extends RecyclerView.ViewHolder {
        public final TextView message;
        public final TextView time;

        public MessageRow(View view) {
            super(view);
            message = view.findViewById(R.id.message_text);
            time = view.findViewById(R.id.message_time);
        }
    }
}
