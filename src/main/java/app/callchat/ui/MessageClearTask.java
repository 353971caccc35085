/*
 * Clears the chat history: deletes every message_data row, requeries the table newest _id first,
 * swaps the result into the chat adapter, then dismisses the confirmation dialog.
 */
package app.callchat.ui;

import android.app.Dialog;
import android.database.Cursor;

import adapter.CustomAdapter;
import app.dialog.ConfirmDialog;

import ry.chester.scary.call.video.chat.view.ChatView;

public final class MessageClearTask implements Runnable {
    public final ChatView chatView;
    public final ConfirmDialog dialog;

    public MessageClearTask(ChatView chatView, ConfirmDialog dialog) {
        this.chatView = chatView;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ChatView chatView = this.chatView;
        Dialog dialog = this.dialog;
        // A null where clause deletes all rows.
        chatView.chatStore.database.delete("message_data", null, null);
        final CustomAdapter chatAdapter = chatView.chatAdapter;
        Cursor c = chatView.chatStore.database.query("message_data",
                null,
                null,
                null,
                null,
                null,
                "_id DESC");
        // After a clear the table is empty, so moveToFirst returns false. The empty cursor is
        // still installed, so the list shows nothing.
        if (c != null)
            c.moveToFirst();

        if (chatAdapter.cursor != null)
            chatAdapter.cursor.close();
        chatAdapter.cursor = c;
        if (c != null)
            chatAdapter.notifyDataSetChanged();

        dialog.dismiss();
    }
}
