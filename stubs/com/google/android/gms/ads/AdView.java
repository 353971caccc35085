// Stand-in for the Google Mobile Ads SDK: banner view that always loads a plain "AD" placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import ads.placeholder.AdPlaceholder;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /** Answers on the main looper; the listener is read when the answer runs, not when loadAd is called. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            AdPlaceholder.banner(this, adSize != null ? adSize.getHeight() : 50);
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public void pause() {}

    public void resume() {}
}
