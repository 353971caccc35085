package app.callchat.ui;

import android.view.View;

import app.model.ChatMessage;

import ry.chester.scary.call.video.chat.view.ChatView;

/**
 * Runs when the bot has finished "typing": hides the indicator, stores and lists the bot's message
 * and plays the send sound, then shows the first ready ad over the chat.
 */
public final class BotReplyTask implements Runnable {
    public final ChatView chatView;
    public final ChatMessage message;
    public final int mode;

    public BotReplyTask(ChatView chatView, ChatMessage message, int mode) {
        this.chatView = chatView;
        this.message = message;
        this.mode = mode;
    }

    @Override
    public final void run() {
        chatView.bottv.setVisibility(View.GONE);
        chatView.runOnUiThread(new SaveMessageTask(chatView, message));
        if (chatView.sendSoundPlayer != null) {
            chatView.sendSoundPlayer.start();
        }
        if (chatView.mChatAdController != null) {
            chatView.mChatAdController.showAd();
        }
    }
}
