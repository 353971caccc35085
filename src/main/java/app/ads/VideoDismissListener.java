/*
 * Serves as GameListDialog's dismiss listener, so the video preview or chat music starts again
 * when the game list closes. The activity captured at construction decides the branch. Any other
 * activity, or a ChatView with music off, leaves nothing to do. Its logic matches
 * ChatDismissListener line for line.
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
 * When a dialog closes, resumes whichever video player the VideoView uses, or ChatView music when
 * AppSettings.isMusicOn is set.
 */
public final class VideoDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    public final Context context;

    public VideoDismissListener(AppActivity appactivity)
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
                // A player that was never created is skipped, and the dismissal then restarts
                // nothing.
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
