/*
 * Play services ads completion callback: once MobileAds initialization reports back, it sets the
 * static InterstitialHolder.enabled flag and does not look at the per-adapter status it receives.
 */
package app.callchat.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads.InterstitialHolder;

import ry.chester.scary.call.video.chat.view.GameView;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public AdsInitListener() {}

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int unusedFlag = GameView.UNUSED_FLAG;
        InterstitialHolder.enabled = true;
    }
}
