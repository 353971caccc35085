/*
 * Listens for IronSource banner events and mirrors them into the static loaded and failed flags
 * that every holder shares. It shows the given frame on success and collapses it on failure. Click
 * and screen callbacks are ignored.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import base.AppActivity;

public final class IronSourceBannerHolder
    implements BannerListener
{

    public static boolean initialized;
    public static boolean loaded;
    public static boolean failed;
    public IronSourceBannerLayout bannerLayout;
    public final Activity activity;
    public final String placementId;
    public final FrameLayout container;

    public IronSourceBannerHolder(FrameLayout frame, AppActivity appactivity, String s)
    {
        activity = appactivity;
        container = frame;
        placementId = s;
        initialized = true;
    }

    @Override
    public final void onBannerAdClicked()
    {
    }

    @Override
    public final void onBannerAdLeftApplication()
    {
    }

    @Override
    public final void onBannerAdLoadFailed(IronSourceError ironsourceerror)
    {
        loaded = false;
        failed = true;
        // Hiding is handed to HideBannerTask on the UI thread, and only when the frame is visible
        // (0).
        if (container.getVisibility() == 0)
        {
            activity.runOnUiThread(new HideBannerTask(1, this));
            return;
        } else
        {
            return;
        }
    }

    @Override
    public final void onBannerAdLoaded()
    {
        loaded = true;
        failed = false;
        // Unlike the failure path, this sets visibility directly rather than posting to the UI
        // thread; GONE (8) becomes VISIBLE (0).
        if (container.getVisibility() == 8)
        {
            container.setVisibility(0);
        }
    }

    @Override
    public final void onBannerAdScreenDismissed()
    {
    }

    @Override
    public final void onBannerAdScreenPresented()
    {
    }
}
