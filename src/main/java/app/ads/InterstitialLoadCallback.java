/*
 * Receives the AdMob interstitial load result for an InterstitialHolder. It stores the ad or
 * clears it, and raises the shared static loaded or failed flag.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback
{

    public final InterstitialHolder manager;

    public InterstitialLoadCallback(InterstitialHolder interstitialholder)
    {
        super();
        manager = interstitialholder;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadaderror)
    {
        manager.interstitialAd = null;
        InterstitialHolder.failed = true;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialad)
    {
        manager.interstitialAd = interstitialad;
        InterstitialHolder.loaded = true;
        // Each loaded ad gets its own FullScreenCallback, which reaches the holder back through
        // this object.
        interstitialad.setFullScreenContentCallback(new FullScreenCallback(this));
    }
}
