// Stand-in for the Google Mobile Ads SDK: banner view that always loads a plain "AD" placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
            showPlaceholder();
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

    private void showPlaceholder() {
        int heightDp = adSize != null ? adSize.getHeight() : 50;
        float density = getResources().getDisplayMetrics().density;
        TextView text = new TextView(getContext());
        text.setText("AD");
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xFF0D2A6B);
        text.setGravity(Gravity.CENTER);
        removeAllViews();
        addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightDp * density + 0.5f)));
    }
}
