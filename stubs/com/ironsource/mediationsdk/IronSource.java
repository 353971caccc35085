// Stand-in for the IronSource SDK: static entry point; loads always succeed and ads are plain "AD" placeholders.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import ads.placeholder.AdPlaceholder;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSource {
    public enum AD_UNIT { INTERSTITIAL, BANNER }

    private static Activity activity;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;

    private IronSource() {}

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    public static void init(Activity a, String key, AD_UNIT... units) {
        activity = a;
    }

    public static void init(Activity a, String key, InitializationListener listener) {
        activity = a;
        if (listener != null) {
            main().post(listener::onInitializationComplete);
        }
    }

    /**
     * Ignored here, unlike the real SDK, which keeps the value for its ad networks.
     */
    public static void setMetaData(String key, String value) {}

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /** The ready answer goes to the listener registered when this is called. */
    public static void loadInterstitial() {
        // Always reports ready and never calls onInterstitialAdLoadFailed, whereas the real SDK
        // requests an ad from its networks and can fail to load.
        InterstitialListener listener = interstitialListener;
        main().post(() -> {
            interstitialReady = true;
            if (listener != null) {
                listener.onInterstitialAdReady();
            }
        });
    }

    /** Call on the main thread; uses the activity last passed to init or onResume. */
    public static void showInterstitial() {
        Activity a = activity;
        if (a == null || a.isFinishing() || !interstitialReady) {
            IronSourceError error = new IronSourceError(509, "No interstitial ad loaded or no activity");
            main().post(() -> {
                InterstitialListener l = interstitialListener;
                if (l != null) {
                    l.onInterstitialAdShowFailed(error);
                }
            });
            return;
        }
        interstitialReady = false;
        Dialog dialog = AdPlaceholder.fullScreen(a);
        dialog.setOnDismissListener(d -> {
            InterstitialListener l = interstitialListener;
            if (l != null) {
                l.onInterstitialAdClosed();
            }
        });
        dialog.show();
        main().post(() -> {
            InterstitialListener l = interstitialListener;
            if (l != null) {
                l.onInterstitialAdOpened();
                l.onInterstitialAdShowSucceeded();
            }
        });
    }

    /**
     * Does nothing here, unlike the real SDK's lifecycle hook.
     */
    public static void onPause(Activity a) {}

    public static void onResume(Activity a) {
        activity = a;
    }

    public static IronSourceBannerLayout createBanner(Activity a, ISBannerSize size) {
        return new IronSourceBannerLayout(a, size);
    }

    /** Answers on the main looper; the layout's listener is read when the answer runs. */
    public static void loadBanner(IronSourceBannerLayout layout) {
        if (layout == null) {
            return;
        }
        // Always fills the layout with a placeholder and never calls onBannerAdLoadFailed, unlike
        // the real SDK.
        main().post(() -> {
            if (layout.destroyed) {
                return;
            }
            AdPlaceholder.banner(layout, layout.size.height);
            if (layout.listener != null) {
                layout.listener.onBannerAdLoaded();
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout layout) {
        if (layout == null) {
            return;
        }
        layout.destroyed = true;
        layout.removeAllViews();
        layout.setEnabled(false);
    }
}
