// Stand-in for the IronSource SDK: banner container that shows a plain "AD" placeholder once loaded.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    final ISBannerSize size;
    BannerListener listener;
    boolean destroyed;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size != null ? size : ISBannerSize.BANNER;
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
