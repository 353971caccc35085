// Stand-in for the Google Mobile Ads SDK: banner ad event listener with no-op defaults.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
