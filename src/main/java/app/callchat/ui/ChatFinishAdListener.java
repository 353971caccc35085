/*
 * Play services Task callback bound to one ChatView; the Task carries no value, so completion
 * itself is the only signal, and it ends that activity.
 */
package app.callchat.ui;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import aiml.Chat;

import ry.chester.scary.call.video.chat.view.ChatView;

public final class ChatFinishAdListener implements OnCompleteListener<Void> {
    /**
     * The activity to close on completion, held until the Task calls back.
     */
    public final ChatView chatView;

    public ChatFinishAdListener(ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public final void onComplete(Task<Void> e) {
        Activity chatView = this.chatView;
        Chat bot = ChatView.bot;
        // Closes the chat screen for every ad result, whatever the Task holds.
        chatView.finish();
    }
}
