package app.ads;

import com.ironsource.mediationsdk.sdk.InitializationListener;

/**
 * IronSource's init listener: once IronSource is ready, the ad loop may load its formats.
 */
public final class IronSourceInitListener implements InitializationListener {
    @Override
    public final void onInitializationComplete() {
        IronSourceInterstitialListener.opened = true;
    }
}
