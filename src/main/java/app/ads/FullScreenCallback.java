package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import config.AdSettings;

import ui.AppActivity;

import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.VideoView;

/**
 * Handles an interstitial's full-screen events and clears the holder's ad after dismissal or a
 * failed show, so that ad is not shown again.
 */
public final class FullScreenCallback extends FullScreenContentCallback
{

    public final InterstitialLoadCallback owner;

    public FullScreenCallback(InterstitialLoadCallback interstitialloadcallback)
    {
        super();
        owner = interstitialloadcallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent()
    {
        // VideoView restarts its camera; ChatView resumes music only when AdSettings.shown is set.
        AppActivity appactivity = owner.manager.activity;
        if ((appactivity instanceof VideoView))
        {
            ((VideoView)appactivity).startCamera();
        } else
        if ((appactivity instanceof ChatView) && AdSettings.shown)
        {
            ((ChatView)appactivity).resumeMusic();
        }
        owner.manager.ad = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError aderror)
    {
        owner.manager.ad = null;
        InterstitialHolder.failed = true;
    }

    @Override
    public final void onAdShowedFullScreenContent()
    {
        // The static counter is shared by all holders.
        InterstitialHolder.showCount = InterstitialHolder.showCount + 1;
        InterstitialHolder.shown = true;
    }
}
