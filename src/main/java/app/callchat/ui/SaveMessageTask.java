/*
 * Saves one chat message to the message_data table and reloads the chat list. It inserts the
 * sender, text and timestamp, queries every row ordered by _id descending and gives the new cursor
 * to the adapter.
 */
package app.callchat.ui;

import android.content.ContentValues;
import android.database.Cursor;

import app.model.ChatMessage;
import adapter.CustomAdapter;
import database.MessageDatabase;

import ry.chester.scary.call.video.chat.view.ChatView;

public final class SaveMessageTask implements Runnable {

    public final ChatMessage message;
    public final ChatView chatView;

    public SaveMessageTask(ChatView chatView, ChatMessage message) {
        this.chatView = chatView;
        this.message = message;
    }

    @Override
    public final void run() {
        ChatView c = chatView;
        MessageDatabase chatStore = c.chatStore;
        ChatMessage message = this.message;
        ContentValues contentValues = new ContentValues();
        contentValues.put("sender", (String) message.sender);
        contentValues.put("message", (String) message.message);
        contentValues.put("timestamp", (String) message.timestamp);
        chatStore.database.insert("message_data",
                null,
                contentValues);
        Cursor cursor = c.chatStore.database.query("message_data",
                null,
                null,
                null,
                null,
                null,
                "_id DESC");
        if (cursor != null) {
            // Moves the cursor to the row with the highest _id before the adapter reads it.
            cursor.moveToFirst();
        }

        CustomAdapter cd = c.chatAdapter;
        // The previous cursor is closed before it is replaced. A null query result leaves the
        // adapter holding null and skips the refresh.
        if (cd.cursor != null) {
            cd.cursor.close();
        }
        cd.cursor = cursor;
        if (cursor != null) {
            cd.notifyDataSetChanged();
        }
    }
}
