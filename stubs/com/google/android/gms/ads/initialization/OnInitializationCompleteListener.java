// Stand-in for the Google Mobile Ads SDK: listener for MobileAds.initialize completion.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
