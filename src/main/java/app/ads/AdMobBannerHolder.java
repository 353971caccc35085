/*
 * Loads a single AdMob banner into a given FrameLayout and shows or hides that frame as load
 * results arrive. The constructor only stores its inputs and sets the shared initialized flag.
 * loadBanner must then be called to build the AdView, pick its size and request an ad. After that,
 * the AdListener callbacks below update the static loaded and failed flags, which every instance
 * shares.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import base.AppActivity;

import ry.chester.scary.call.video.chat.view.CallView;
import ry.chester.scary.call.video.chat.view.VideoView;

public final class AdMobBannerHolder extends AdListener
{

    /**
     * These flags are static, so they describe the most recent banner of any holder, not this one
     * alone.
     */
    public static boolean initialized;
    public static boolean loaded;
    public static boolean failed;
    public final Activity activity;
    public final String adUnitId;
    public final FrameLayout container;
    public AdView adView;

    public AdMobBannerHolder(FrameLayout frame, AppActivity activity, String str)
    {
        this.activity = activity;
        container = frame;
        adUnitId = str;
        initialized = true;
    }

    public final void loadBanner()
    {
        adView = new AdView(activity);
        // The banner is wrap-content in both directions and centered in the frame (gravity 17 is
        // Gravity.CENTER).
        android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(-2, -2);
        layoutparams.gravity = 17;
        adView.setLayoutParams(layoutparams);
        adView.setAdUnitId(adUnitId);
        // screens wider than 600dp get the full banner
        float f = android.util.TypedValue.applyDimension(1, 600F, activity.getResources().getDisplayMetrics());
        Activity activity1 = activity;
        // f is 600dp converted to pixels. At density 2.0 it is 1200, so a screenWidth of 1080 gets
        // BANNER and 1440 gets FULL_BANNER. An activity that is neither CallView nor VideoView
        // gets no size set here.
        if ((activity1 instanceof CallView))
        {
            if (((CallView)activity1).screenWidth > f)
            {
                adView.setAdSize(AdSize.FULL_BANNER);
            } else
            {
                adView.setAdSize(AdSize.BANNER);
            }
        } else
        if ((activity1 instanceof VideoView))
        {
            if (((VideoView)activity1).screenWidth > f)
            {
                adView.setAdSize(AdSize.FULL_BANNER);
            } else
            {
                adView.setAdSize(AdSize.BANNER);
            }
        }
        AdRequest adrequest = (new com.google.android.gms.ads.AdRequest.Builder()).build();
        adView.loadAd(adrequest);
        adView.setAdListener(this);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadaderror)
    {
        super.onAdFailedToLoad(loadaderror);
        failed = true;
        loaded = false;
        // On failure the frame is emptied and collapsed (visibility 8 is GONE), so no blank space
        // remains where the banner was.
        if (container != null)
        {
            container.removeAllViews();
            if (container.getVisibility() == 0)
            {
                container.setVisibility(8);
                return;
            }
        }
    }

    @Override
    public final void onAdLoaded()
    {
        super.onAdLoaded();
        // If any of the three references is missing, the flags stay unchanged and nothing is
        // shown.
        if (activity != null && container != null && adView != null)
        {
            if (container.getVisibility() == 8)
            {
                container.setVisibility(0);
            }
            failed = false;
            loaded = true;
            // A refreshed banner loads again into the view that is already in the container.
            if (adView.getParent() == null)
            {
                container.addView(adView);
            }
            return;
        }
    }
}
