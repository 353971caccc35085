/*
 * One click listener shared by several screens: the action code passed to the constructor picks
 * what onClick does and fixes which class target must be. Action 0 closes a GameListDialog and 1
 * leaves a ChatView through the in-app review flow. Action 2 opens a share chooser from a
 * GameView, and any other code posts ResetToIncomingCallTask to a VideoView's UI thread.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.callchat.ui.ChatFinishAdListener;

import app.callchat.ui.ResetToIncomingCallTask;

import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.GameView;
import ry.chester.scary.call.video.chat.view.VideoView;

public final class ClickHandler
    implements android.view.View.OnClickListener
{

    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view)
    {
        // A target of the wrong class for its code throws ClassCastException at the cast.
        switch (action)
        {
            case 0:
                ((GameListDialog)target).dismiss();
                return;
            case 1:
            {
                ChatView chatview = (ChatView)target;
                ReviewInfo reviewinfo = chatview.reviewInfo;
                // The review flow runs only when both reviewInfo and reviewManager are set. In
                // that case finishing is left to ChatFinishAdListener; otherwise the chat closes
                // at once.
                if (reviewinfo != null)
                {
                    ReviewManager reviewmanager = chatview.reviewManager;
                    if (reviewmanager != null)
                    {
                        reviewmanager.launchReviewFlow(chatview, reviewinfo).addOnCompleteListener(new ChatFinishAdListener(chatview));
                        return;
                    }
                }
                chatview.finish();
                return;
            }
            case 2:
            {
                GameView gameview = (GameView)target;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The shared text is the store page address built from this app's own package
                // name.
                String link = new StringBuilder("http://play.google.com/store/apps/details?id=")
                        .append(gameview.getPackageName()).toString();
                intent.putExtra("android.intent.extra.SUBJECT", "Enjoy with fake call from NEIGHBOR CLOWN");
                intent.putExtra("android.intent.extra.TEXT", link);
                gameview.startActivity(Intent.createChooser(intent, "Share via"));
                return;
            }
            default:
            {
                VideoView videoview = (VideoView)target;
                videoview.runOnUiThread(new ResetToIncomingCallTask(videoview));
                return;
            }
        }
    }

    public ClickHandler(int i, Object obj)
    {
        action = i;
        target = obj;
    }
}
