/*
 * Click handler shared by two screens and chosen by type: type 0 drives a CallView, and any other
 * type makes a SettingView open ChatView. For the CallView it stops ringing and posts
 * ShowInCallTask(1, ...) to the UI thread. It then plays the audio cache file through the view's
 * PlayerHolder, with a completion hook that reaches CallPlaybackListener.
 */
package app.callchat.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import player.PlaybackCompletionListener;
import player.PlayerHolder;

import base.AppActivity;

import ry.chester.scary.call.video.chat.view.CallView;
import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.SettingView;

public final class CallSettingClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Must be a CallView when type is 0 and a SettingView otherwise; a mismatch fails with
     * ClassCastException at the cast.
     */
    public final AppActivity target;

    public CallSettingClickListener(AppActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                CallView callView = (CallView) target;
                int stateIdle = CallView.STATE_IDLE;
                callView.stopRinging();
                callView.runOnUiThread(new ShowInCallTask(1, callView));
                PlayerHolder playerHolder = callView.playerHolder;
                if (playerHolder != null) {
                    // This is the same file that ConfigLoaderTask decrypts into when it is absent.
                    Uri callUri = Uri.fromFile(callView.audioCacheFile);
                    PlayerHolder.PlaybackListener listener = new CallPlaybackListener(callView);
                    MediaPlayer player = playerHolder.mediaPlayer;
                    if (player != null) {
                        // Any earlier player is released first, so a repeated tap does not leave
                        // two players running or holding native resources.
                        player.release();
                        playerHolder.mediaPlayer = null;
                    }
                    playerHolder.mediaPlayer = MediaPlayer.create(callView, callUri);
                    // A missing or undecodable audio file gives no player, and the call goes on
                    // silent.
                    if (playerHolder.mediaPlayer != null) {
                        // On completion, CallPlaybackListener posts CallViewRunnable(callView, 1)
                        // to the UI thread.
                        playerHolder.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(playerHolder, listener));
                        playerHolder.mediaPlayer.start();
                    }
                }
                return;
            }
            default:
                Context settingView = (SettingView) target;
                settingView.getClass();
                settingView.startActivity(new Intent(settingView, ChatView.class));
                return;
        }
    }
}
