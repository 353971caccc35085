/*
 * Click listener that starts CallView with an explicit intent from the ChatView it holds.
 */
package app.callchat.ui;

import android.content.Intent;
import android.view.View;

import ry.chester.scary.call.video.chat.view.CallView;
import ry.chester.scary.call.video.chat.view.ChatView;

/**
 * Opens the audio call screen from the chat screen.
 */
public final class ChatCallClickListener implements View.OnClickListener {
    public final int mode;
    public final ChatView chatView;

    public ChatCallClickListener(int mode, ChatView chatView) {
        this.mode = mode;
        this.chatView = chatView;
    }

    @Override
    public final void onClick(View v) {
        // No finish or intent flag is used, so the chat screen stays under the call screen on the
        // back stack.
        chatView.startActivity(new Intent(chatView, CallView.class));
    }
}
