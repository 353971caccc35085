package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import base.AppActivity;

/**
 * One AdMob interstitial of a screen. Its state flags are static and shared by every holder.
 */
public final class InterstitialHolder {
    /** Set when MobileAds.initialize starts, so it runs once per process. */
    public static boolean adsInitStarted;
    /** Set when MobileAds reports that it is initialised. */
    public static boolean enabled;
    public static boolean loaded;
    public static boolean shown;
    public static boolean failed;
    /** How many interstitials have been shown. */
    public static int showCount;

    public final AppActivity context;
    public final String adUnitId;
    public InterstitialAd interstitialAd;

    public InterstitialHolder(AppActivity context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }
}
