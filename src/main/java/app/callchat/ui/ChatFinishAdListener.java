package app.callchat.ui;

import android.app.Activity;

import results.AdResultListener;
import tasks.TaskResult;
import chat.ChatStore;

import ry.chester.scary.call.video.chat.view.ChatView;

public final class ChatFinishAdListener implements AdResultListener {
    public final ChatView chatView;

    public ChatFinishAdListener(ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public final void onResult(TaskResult e) {
        Activity chatView = this.chatView;
        ChatStore bot = ChatView.bot;
        // Closes the chat screen for every ad result, whatever the TaskResult holds.
        chatView.finish();
    }
}
