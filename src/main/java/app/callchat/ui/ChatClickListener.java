/*
 * Serves two buttons, chosen by mode. Mode 0 sends a chat message and picks a bot reply. Any other
 * mode starts video playback. In mode 0 the user's text is saved through SaveMessageTask, and the
 * chosen reply goes to showTypingMessage instead of being saved here. The target is cast to
 * ChatView or VideoView according to mode, so a mismatched pair throws ClassCastException.
 */
package app.callchat.ui;

import android.view.View;

import base.AppActivity;
import app.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.VideoView;

public final class ChatClickListener implements View.OnClickListener {
    /**
     * 0 selects the chat send action, and every other value selects video playback.
     */
    public final int mode;
    public final AppActivity target;

    public ChatClickListener(AppActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ChatView c = (ChatView) target;
                // The text is trimmed, so input of only spaces counts as empty and is rejected
                // with an error on the field.
                String message = c.messageInput.getText().toString().trim();
                if (message.isEmpty()) {
                    c.messageInput.setError("Can't send empty message!");
                    c.messageInput.requestFocus();
                } else {
                    // hh is the 12-hour clock and the pattern has no AM/PM marker, so 09:05 and
                    // 21:05 both format as 09:05.
                    String date = new SimpleDateFormat("hh:mm dd/MM/yyyy").format(new Date());
                    ChatMessage chatMessage = new ChatMessage("user", message, date);
                    // The message is saved as typed, before sanitizing, while the reply checks
                    // below see the sanitized text.
                    c.runOnUiThread(new SaveMessageTask(c, chatMessage));

                    // Removes every match of the view's sanitizePattern regex before the keyword
                    // checks and the bot query.
                    message = message.replaceAll(c.sanitizePattern, "");

                    // The keyword checks ignore case, so "delete all" or "Clear it" get the fixed
                    // clear reply. DELETE and CLEAR match only at the start of the text, while
                    // JOKE matches anywhere.
                    if (message.toUpperCase().startsWith("DELETE") || message.toUpperCase().startsWith("CLEAR")) {
                        chatMessage = new ChatMessage("bot", "Okay! I will clear up everything for you! \ud83e\udd13 \ud83e\udd13 \ud83e\udd13 \ud83e\udd13", date);
                        c.showTypingMessage(chatMessage);
                    } else if (message.toUpperCase().contains("JOKE")) {
                        String[] res = new String[]{"Jokes coming right up \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b...",
                                "Processing a hot'n'fresh joke, right for you \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b !",
                                "There you go \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...",
                                "This might make you laugh \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...",
                                "My jokes are still in alpha, Hopefully soon they'll get beta, till then \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...",
                                "Jokes are my another speciality, there you go \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...",
                                "Jokes, you ask? This might make you laugh \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...",
                                "Trying to make you laugh \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...",
                                "You might find this funny \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...",
                                "Enjoy your joke \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ..."};
                        // nextInt(10) yields 0 to 9, one index for each of the ten openers.
                        // Changing the number of openers means changing this bound.
                        String strt = res[new Random().nextInt(10)];
                        chatMessage = new ChatMessage("bot", strt + "\n" + ChatView.respond(message), date);
                        c.showTypingMessage(chatMessage);
                    } else {
                        String responseMessage = ChatView.respond(message);
                        // A blank bot answer is replaced by the answer to the fixed input "UDC".
                        if (responseMessage.trim().isEmpty()) {
                            responseMessage = ChatView.respond("UDC");
                        }
                        chatMessage = new ChatMessage("bot", responseMessage, date);
                        c.showTypingMessage(chatMessage);
                    }
                    // The field is cleared only after a send, not after the empty-input error.
                    c.messageInput.setText("");
                }
                break;
            default:
                VideoView v = (VideoView) target;
                v.runOnUiThread(new ShowVideoPlaybackTask(v));
                break;
        }
    }
}
