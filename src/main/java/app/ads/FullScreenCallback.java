/*
 * Tracks one shown AdMob interstitial. InterstitialLoadCallback attaches a new instance to each
 * loaded ad, and through owner.manager it reaches the InterstitialHolder that keeps the ad.
 * Dismissal or a failed show clears the held ad, so that holder has to load again before another
 * show. A successful show only bumps the static counters.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import config.AppSettings;

import base.AppActivity;

import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.VideoView;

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
        // VideoView restarts its camera; ChatView resumes music only when AppSettings.isMusicOn is set.
        AppActivity appactivity = owner.manager.context;
        if ((appactivity instanceof VideoView))
        {
            ((VideoView)appactivity).startCamera();
        } else
        if ((appactivity instanceof ChatView) && AppSettings.isMusicOn)
        {
            ((ChatView)appactivity).resumeMusic();
        }
        owner.manager.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError aderror)
    {
        owner.manager.interstitialAd = null;
        InterstitialHolder.failed = true;
    }

    @Override
    public final void onAdShowedFullScreenContent()
    {
        // showCount counts successful shows across every holder, since it is static.
        InterstitialHolder.showCount = InterstitialHolder.showCount + 1;
        InterstitialHolder.shown = true;
    }
}
