/*
 * Runs once a second on the controller's handler to create the ad object that should load next. A
 * tick stops without reposting once some ad is loaded and unshown, which leaves showAd something
 * to display. Otherwise it picks one full-screen kind in priority order, creates that object if
 * missing and clears the other three. It then tries an AdMob banner or, failing that, an
 * IronSource banner, and reposts itself. The loaded, failed and shown flags it reads are static
 * fields on the holder classes.
 */
package ads.controller;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;

import app.ads.AdMobBannerHolder;
import app.ads.GameListDialog;
import app.ads.InterstitialHolder;
import app.ads.InterstitialLoadCallback;
import app.ads.IronSourceBannerHolder;
import app.ads.IronSourceInterstitialListener;
import app.ads.TchirtDialog;

import base.AppActivity;

import ry.chester.scary.call.video.chat.view.CallView;
import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.VideoView;

public final class AdLoopRunnable implements Runnable {
    public final AdController controller;

    public AdLoopRunnable(AdController ctrl) {
        this.controller = ctrl;
    }

    @Override
    public void run() {
        AdController ctrl = this.controller;

        // Same readiness test as scheduleCheck and showAd; returning here without reposting ends
        // the loop until scheduleCheck posts it again.
        if (ctrl.interstitial != null &&
                InterstitialHolder.loaded &&
                !InterstitialHolder.shown
                || ctrl.ironSourceInterstitial != null &&
                IronSourceInterstitialListener.ready &&
                !IronSourceInterstitialListener.showSucceeded
                || ctrl.rewardedAd != null &&
                !GameListDialog.shown
                || ctrl.nativeAd != null &&
                !TchirtDialog.shown) {
            ctrl.handler.removeCallbacks(null);
            return;
        }

        // The AdMob interstitial is tried only while no failure is recorded and showCount is at
        // most 4.
        if (ctrl.hasInterstitialId &&
                InterstitialHolder.enabled &&
                !InterstitialHolder.loaded &&
                !InterstitialHolder.failed &&
                InterstitialHolder.showCount <= 4) {

            // The holder is built once and reused while its load is pending; the ad unit id is the
            // same screen field whose emptiness set hasInterstitialId.
            if (ctrl.interstitial == null) {
                AppActivity a = ctrl.activity;
                if (a instanceof CallView) {
                    ctrl.interstitial = new InterstitialHolder(a, ((CallView) a).titleText);
                } else if (a instanceof VideoView) {
                    ctrl.interstitial = new InterstitialHolder(a, ((VideoView) a).contactAvatar);
                } else if (a instanceof ChatView) {
                    ctrl.interstitial = new InterstitialHolder(a, ((ChatView) a).lastInput);
                }
                InterstitialHolder holder = ctrl.interstitial;
                AdRequest.Builder builder;
                // The AGREE_CPA flag in the PREF_APP preferences decides only how the builder is
                // made; the same load call follows in both cases.
                if (holder.context.getSharedPreferences("PREF_APP", 0).getBoolean("AGREE_CPA", false)) {
                    // Ask AdMob for non-personalized ads
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);
                } else {
                    builder = new AdRequest.Builder();
                }
                AdRequest request = builder.build();
                // The result arrives later through InterstitialLoadCallback, so ticks keep running
                // until the static flags tested at the top show the ad as loaded.
                InterstitialAd.load(holder.context, holder.adUnitId, request, new InterstitialLoadCallback(holder));
            }

            // Clearing the other kinds stops showAd from picking up a stale object from an earlier
            // branch.
            if (ctrl.ironSourceInterstitial != null) {
                ctrl.ironSourceInterstitial = null;
            }
            if (ctrl.rewardedAd != null) {
                ctrl.rewardedAd = null;
            }
            if (ctrl.nativeAd != null) {
                ctrl.nativeAd = null;
            }
        } else if (ctrl.hasIronSourceInterstitialId &&
                IronSourceInterstitialListener.opened &&
                !IronSourceInterstitialListener.ready &&
                !IronSourceInterstitialListener.loadFailed &&
                IronSourceInterstitialListener.showCount < 4) {

            if (ctrl.ironSourceInterstitial == null) {
                AppActivity a = ctrl.activity;
                // Created only when missing, so loadInterstitial runs once per listener instead of
                // on every tick.
                ctrl.ironSourceInterstitial = new IronSourceInterstitialListener(a);
                IronSource.loadInterstitial();
            }

            if (ctrl.interstitial != null) {
                ctrl.interstitial = null;
            }
            if (ctrl.rewardedAd != null) {
                ctrl.rewardedAd = null;
            }
            if (ctrl.nativeAd != null) {
                ctrl.nativeAd = null;
            }
        } else if (ctrl.hasRewardedAds && !GameListDialog.shown) {

            // The dialog gets the same screen list whose emptiness set hasRewardedAds.
            if (ctrl.rewardedAd == null) {
                AppActivity a = ctrl.activity;
                if (a instanceof CallView) {
                    ctrl.rewardedAd = new GameListDialog(ctrl.activity, ((CallView) a).pendingQueue);
                } else if (a instanceof VideoView) {
                    ctrl.rewardedAd = new GameListDialog(ctrl.activity, ((VideoView) a).pendingRequests);
                } else if (a instanceof ChatView) {
                    ctrl.rewardedAd = new GameListDialog(ctrl.activity, ((ChatView) a).history);
                }
            }

            if (ctrl.interstitial != null) {
                ctrl.interstitial = null;
            }
            if (ctrl.ironSourceInterstitial != null) {
                ctrl.ironSourceInterstitial = null;
            }
            if (ctrl.nativeAd != null) {
                ctrl.nativeAd = null;
            }
        } else if (ctrl.hasNativeId && !TchirtDialog.shown) {

            // The dialog gets the same string pair that set hasNativeId.
            if (ctrl.nativeAd == null) {
                AppActivity a = ctrl.activity;
                if (a instanceof CallView) {
                    ctrl.nativeAd = new TchirtDialog(ctrl.activity, ((CallView) a).adLoader);
                } else if (a instanceof VideoView) {
                    ctrl.nativeAd = new TchirtDialog(ctrl.activity, ((VideoView) a).sessionState);
                } else if (a instanceof ChatView) {
                    ctrl.nativeAd = new TchirtDialog(ctrl.activity, ((ChatView) a).aimlLoader);
                }
            }

            if (ctrl.interstitial != null) {
                ctrl.interstitial = null;
            }
            if (ctrl.ironSourceInterstitial != null) {
                ctrl.ironSourceInterstitial = null;
            }
            if (ctrl.rewardedAd != null) {
                ctrl.rewardedAd = null;
            }
        }

        // Banner loading: AdMob first, then IronSource fallback
        if (ctrl.hasBannerId &&
                InterstitialHolder.enabled &&
                !AdMobBannerHolder.initialized &&
                !AdMobBannerHolder.loaded &&
                !AdMobBannerHolder.failed) {

            // Runs on each tick, apart from the full-screen choice above, while the AdMob banner's
            // static initialized, loaded and failed flags are all false. The gate reuses
            // InterstitialHolder.enabled.
            AppActivity a = ctrl.activity;
            if (a instanceof CallView) {
                ctrl.admobBanner = new AdMobBannerHolder(
                        ((CallView) a).adLayout, a, ((CallView) a).ringtoneUri);
                ctrl.admobBanner.loadBanner();
            } else if (a instanceof VideoView) {
                ctrl.admobBanner = new AdMobBannerHolder(
                        ((VideoView) a).adContainer, a, ((VideoView) a).contactName);
                ctrl.admobBanner.loadBanner();
            }
        } else if (ctrl.hasIronSourceBannerId &&
                IronSourceInterstitialListener.opened &&
                !IronSourceBannerHolder.initialized &&
                (AdMobBannerHolder.failed || ctrl.admobBanner == null) &&
                !IronSourceBannerHolder.loaded &&
                !IronSourceBannerHolder.failed) {

            // Tried only when the AdMob banner failed or was never created on this controller and
            // the IronSource listener's opened flag is set.
            AppActivity a = ctrl.activity;
            if (a instanceof CallView) {
                ctrl.ironSourceBanner = new IronSourceBannerHolder(
                        ((CallView) a).adLayout, a, ((CallView) a).subtitleText);
            } else if (a instanceof VideoView) {
                ctrl.ironSourceBanner = new IronSourceBannerHolder(
                        ((VideoView) a).adContainer, a, ((VideoView) a).contactNumber);
            } else {
                // Any other screen type reposts and returns before the IronSource calls that need
                // a container.
                ctrl.handler.postDelayed(this, 1000L);
                return;
            }
            IronSourceBannerHolder banner = ctrl.ironSourceBanner;
            // IronSource is started for the banner unit with the screen's placement string before
            // the banner view is created.
            IronSource.init(banner.activity, banner.placementId, IronSource.AD_UNIT.BANNER);
            // Screens taller than 600dp get the large banner
            float largeMinHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 600.0F,
                    banner.activity.getResources().getDisplayMetrics());
            Activity host = banner.activity;
            if (host instanceof CallView) {
                // Example: at density 2.0 largeMinHeight is 1200 px, so a screenHeight of 1280
                // gets LARGE and 1100 gets BANNER.
                ISBannerSize size = ((CallView) host).screenHeight > largeMinHeight
                        ? ISBannerSize.LARGE : ISBannerSize.BANNER;
                banner.bannerLayout = IronSource.createBanner(host, size);
            } else if (host instanceof VideoView) {
                ISBannerSize size = ((VideoView) host).screenHeight > largeMinHeight
                        ? ISBannerSize.LARGE : ISBannerSize.BANNER;
                banner.bannerLayout = IronSource.createBanner(host, size);
            }
            // The banner goes in first in the container's child order, full width and as tall as
            // its content.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            banner.container.addView(banner.bannerLayout, 0, params);
            // The holder is its own banner listener, so the load result goes back to it.
            banner.bannerLayout.setBannerListener(banner);
            IronSource.loadBanner(banner.bannerLayout);
        }

        // Reposting at the end keeps the loop alive; only the early return at the top stops it.
        ctrl.handler.postDelayed(this, 1000L);
    }
}
