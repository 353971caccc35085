/*
 * Receives the result of a Play review-info request. It stores the ReviewInfo on the chat screen
 * only when the task succeeded, and on failure reviewInfo keeps its earlier value.
 */
package app.callchat.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import ry.chester.scary.call.video.chat.view.ChatView;

public final class ReviewFlowCallback implements OnCompleteListener<ReviewInfo> {
    public final ChatView chatView;

    public ReviewFlowCallback(ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> result) {
        ChatView r = chatView;
        if (result.isSuccessful()) {
            r.reviewInfo = result.getResult();
        }
    }
}
