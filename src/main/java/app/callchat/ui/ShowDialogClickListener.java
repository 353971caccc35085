/*
 * Opens the clear-chat confirmation. It shows a new ConfirmDialog, wires its cancel button to
 * DialogClickListener2 in mode 0 to dismiss it, and wires its confirm button to
 * DialogButtonClickListener.
 */
package app.callchat.ui;

import android.view.View;

import app.dialog.ConfirmDialog;
import ry.chester.scary.call.video.chat.view.ChatView;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final ChatView chatView;

    public ShowDialogClickListener(ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public final void onClick(View view) {
        ChatView c = chatView;
        final ConfirmDialog dialog = new ConfirmDialog(c);
        dialog.show();
        dialog.cancelButton.setOnClickListener(new DialogClickListener2(0, dialog));
        dialog.confirmButton.setOnClickListener(new DialogButtonClickListener(c, dialog));
    }
}
