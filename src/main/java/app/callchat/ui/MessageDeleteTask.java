package app.callchat.ui;

import android.database.Cursor;

import adapter.CustomAdapter;

import ry.chester.scary.call.video.chat.view.ChatView;

public final class MessageDeleteTask implements Runnable {
    public final ChatView chatView;
    public final long messageId;

    public MessageDeleteTask(ChatView chatView, long messageId) {
        this.chatView = chatView;
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        ChatView chatView = this.chatView;
        long messageId = this.messageId;
        // Deletes the row with this _id, then re-queries every row newest-first so the adapter
        // shows the removal.
        chatView.chatStore.database.delete("message_data", "_id=" + messageId, null);
        final CustomAdapter chatAdapter = chatView.chatAdapter;
        Cursor c = chatView.chatStore.database.query("message_data",
                null,
                null,
                null,
                null,
                null,
                "_id DESC");
        if (c != null)
            c.moveToFirst();

        // The old cursor is closed and the new one replaces it even when it is null. Observers are
        // told only when a cursor exists.
        if (chatAdapter.cursor != null)
            chatAdapter.cursor.close();
        chatAdapter.cursor = c;
        if (c != null)
            chatAdapter.notifyDataSetChanged();
    }
}
