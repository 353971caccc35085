// Stand-in for the Google Mobile Ads SDK: interstitial ad that always loads and shows a plain "AD" dialog.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.placeholder.AdPlaceholder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    private InterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback loadCallback) {
        if (loadCallback == null) {
            return;
        }
        // Always loads, ignoring the ad unit id and request and never calling onAdFailedToLoad,
        // whereas the real SDK requests an ad over the network and can fail.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Call on the main thread. Each ad shows once; a second show, or no usable activity, fails to show. */
    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        if (shown || activity == null || activity.isFinishing()) {
            main.post(() -> {
                FullScreenContentCallback c = callback;
                if (c != null) {
                    c.onAdFailedToShowFullScreenContent(new AdError(3, "The ad can not be shown."));
                }
            });
            return;
        }
        shown = true;
        Dialog dialog = AdPlaceholder.fullScreen(activity);
        dialog.setOnDismissListener(d -> {
            FullScreenContentCallback c = callback;
            if (c != null) {
                c.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        main.post(() -> {
            FullScreenContentCallback c = callback;
            if (c != null) {
                c.onAdShowedFullScreenContent();
            }
        });
    }
}
