/*
 * Handles the confirm button of the clear-chat dialog. It posts a MessageClearTask to the chat
 * screen's UI thread and passes it both the chat screen and the dialog.
 */
package app.callchat.ui;

import android.view.View;

import app.dialog.ConfirmDialog;
import ry.chester.scary.call.video.chat.view.ChatView;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final ChatView chatView;
    public final ConfirmDialog dialog;

    public DialogButtonClickListener(ChatView chatView, ConfirmDialog dialog) {
        this.chatView = chatView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ChatView c = chatView;
        final ConfirmDialog dialog = this.dialog;
        c.runOnUiThread(new MessageClearTask(c, dialog));
    }
}
