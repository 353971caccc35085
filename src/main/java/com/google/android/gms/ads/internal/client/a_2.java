package com.google.android.gms.ads.internal.client;

import com.ironsource.mediationsdk.sdk.InitializationListener;

import app.ads.IronSourceInterstitialListener;

/**
 * IronSource's init listener: once IronSource is ready, the ad loop may load its formats.
 */
public final class a_2 implements InitializationListener {
    @Override
    public final void onInitializationComplete() {
        IronSourceInterstitialListener.opened = true;
    }
}
