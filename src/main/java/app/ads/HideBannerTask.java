package app.ads;

/**
 * Run on the UI thread after a banner failed: hides and empties its container.
 */
public final class HideBannerTask implements Runnable {
    public final int mode;
    public final IronSourceBannerHolder holder;

    public HideBannerTask(int mode, IronSourceBannerHolder holder) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.container.removeAllViews();
        holder.container.setVisibility(android.view.View.GONE);
    }
}
