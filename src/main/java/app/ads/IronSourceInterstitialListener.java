/*
 * Receives IronSource interstitial events for the activity given at construction and records them
 * in static flags that other code can poll. The constructor registers the instance as the SDK's
 * interstitial listener, so building one is what wires up the callbacks.
 */
package app.ads;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import config.AppSettings;

import base.AppActivity;

import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.VideoView;

public final class IronSourceInterstitialListener
    implements InterstitialListener
{

    /**
     * The flags are static and this class only ever sets them to true, so once raised they stay
     * raised until other code clears them.
     */
    public static boolean clicked = false;
    public static boolean opened = false;
    public static boolean ready = false;
    public static boolean loadFailed = false;
    public static boolean showSucceeded = false;
    public static int showCount = 0;
    public AppActivity activity;

    public IronSourceInterstitialListener(AppActivity appactivity)
    {
        activity = appactivity;
        IronSource.setInterstitialListener(this);
    }

    @Override
    public final void onInterstitialAdClicked()
    {
    }

    @Override
    public final void onInterstitialAdClosed()
    {
        // After closing, VideoView restarts its camera; ChatView resumes its music only when
        // AppSettings.isMusicOn is set.
        if (activity instanceof VideoView)
        {
            ((VideoView)activity).startCamera();
        } else
        if ((activity instanceof ChatView) && AppSettings.isMusicOn)
        {
            ((ChatView)activity).resumeMusic();
        }
    }

    @Override
    public final void onInterstitialAdLoadFailed(IronSourceError ironsourceerror)
    {
        loadFailed = true;
    }

    @Override
    public final void onInterstitialAdOpened()
    {
    }

    @Override
    public final void onInterstitialAdReady()
    {
        ready = true;
    }

    @Override
    public final void onInterstitialAdShowFailed(IronSourceError ironsourceerror)
    {
        // A failed show raises the same loadFailed flag as a failed load, so the two cases look
        // alike to readers of the flags.
        loadFailed = true;
    }

    @Override
    public final void onInterstitialAdShowSucceeded()
    {
        showCount = showCount + 1;
        showSucceeded = true;
    }
}
