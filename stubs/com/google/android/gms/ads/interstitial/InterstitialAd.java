// Stand-in for the Google Mobile Ads SDK: interstitial ad that always loads and shows a plain "AD" dialog.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
        Dialog dialog = placeholderDialog(activity);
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

    private static Dialog placeholderDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xFF101010);
        TextView text = new TextView(activity);
        text.setText("AD");
        text.setTextColor(Color.WHITE);
        text.setTextSize(32);
        text.setGravity(Gravity.CENTER);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(text);
        root.addView(close);
        dialog.setContentView(root);
        return dialog;
    }
}
