/*
 * Click handler selected by type. Type 0 stops any playing call audio on a CallView, posts
 * ShowIncomingCallTask(1, ...) to the UI thread, and calls startRinging. Any other type opens a
 * fixed web page from a SplashView.
 */
package app.callchat.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import player.PlayerHolder;

import base.AppActivity;

import ry.chester.scary.call.video.chat.view.CallView;
import ry.chester.scary.call.video.chat.view.SplashView;

public final class TermsClickListener implements View.OnClickListener {
    public final int type;
    public final AppActivity target;

    public TermsClickListener(AppActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                CallView callView = (CallView) target;
                PlayerHolder playerHolder = callView.playerHolder;
                if (playerHolder != null) {
                    MediaPlayer player = playerHolder.mediaPlayer;
                    // Only a player that is playing is stopped; a paused, finished or absent one
                    // is left alone. The player is not released here; CallSettingClickListener
                    // releases it on its next type-0 click.
                    if (player != null && player.isPlaying()) {
                        playerHolder.mediaPlayer.stop();
                    }
                }

                callView.runOnUiThread(new ShowIncomingCallTask(1, callView));
                callView.startRinging();
                return;
            }
            default:
                Context splashView = (SplashView) target;
                int defaultValue = SplashView.DEFAULT_VALUE;
                splashView.getClass();
                splashView.startActivity(new Intent("android.intent.action.VIEW", Uri
                        .parse("https://policy.example/home")));
        }
    }
}
