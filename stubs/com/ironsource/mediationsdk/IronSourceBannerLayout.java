// Stand-in for the IronSource SDK: banner container that shows a plain "AD" placeholder once loaded.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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

    void showPlaceholder() {
        float density = getResources().getDisplayMetrics().density;
        TextView text = new TextView(getContext());
        text.setText("AD");
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xFF0D2A6B);
        text.setGravity(Gravity.CENTER);
        removeAllViews();
        addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (size.height * density + 0.5f)));
    }
}
