package androidx.activity;

import app.ads.IronSourceBannerHolder;

/**
 * Run on the UI thread after a banner failed: hides and empties its container.
 */
public final class b_2 implements Runnable {
    public final int mode;
    public final IronSourceBannerHolder holder;

    public b_2(int mode, IronSourceBannerHolder holder) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.container.removeAllViews();
        holder.container.setVisibility(android.view.View.GONE);
    }
}
