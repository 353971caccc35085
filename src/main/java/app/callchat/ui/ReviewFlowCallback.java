package app.callchat.ui;

import com.google.android.play.core.review.ReviewInfo;

import app.model.TaskResult;
import app.review.ReviewCallback;

import ry.chester.scary.call.video.chat.view.ChatView;

/**
 * Keeps the ReviewInfo only when the request succeeded. On failure, reviewInfo keeps its previous
 * value.
 */
public final class ReviewFlowCallback implements ReviewCallback {
    public final ChatView chatView;

    public ReviewFlowCallback(ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public final void onComplete(TaskResult result) {
        ChatView r = chatView;
        if (result.isSuccessful()) {
            r.reviewInfo = (ReviewInfo) result.getResult();
        }
    }
}
