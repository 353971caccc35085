/*
 * Serves as the promo dialog's dismiss listener, so the video preview or chat music starts again
 * when that dialog closes. The activity captured at construction decides the branch. An activity
 * that is neither VideoView nor ChatView, or a ChatView with music off, leads to no action.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import config.AppSettings;

import camera.LegacyVideoPlayer;
import camera.ModernVideoPlayer;

import base.AppActivity;

import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.VideoView;

/**
 * When a dialog closes, resumes the VideoView's player for the running API level, or ChatView
 * music when AppSettings.isMusicOn is set.
 */
public final class ChatDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    public final Context context;

    public ChatDismissListener(AppActivity appactivity)
    {
        context = appactivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialoginterface)
    {
        if (context instanceof VideoView)
        {
            VideoView videoview = (VideoView)context;
            // API 21+ uses the modern player, older devices the legacy one
            if (Build.VERSION.SDK_INT >= 21)
            {
                ModernVideoPlayer modernplayer = videoview.modernCamera;
                // Either player may be absent, and in that case the dismissal restarts nothing.
                if (modernplayer != null)
                {
                    modernplayer.startPreview();
                }
            } else
            {
                LegacyVideoPlayer legacyplayer = videoview.legacyCamera;
                if (legacyplayer != null)
                {
                    legacyplayer.startPreview();
                }
            }
        } else
        if ((context instanceof ChatView) && AppSettings.isMusicOn)
        {
            ((ChatView)context).resumeMusic();
        }
    }
}
