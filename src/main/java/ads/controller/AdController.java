/*
 * Holds the ad objects for one screen and decides which one to show. The constructor reads which
 * ad kinds have non-empty values on the host screen. AdLoopRunnable is posted by scheduleCheck and
 * then reposts itself every second; it creates the chosen full-screen ad object and a banner.
 * showAd picks the first object that is ready, shows the logger dialog and posts a task that
 * displays the ad 1.5 seconds later. Readiness flags are static fields on the holder classes, so
 * every controller instance shares them. pause, resume and destroy pass the activity lifecycle on
 * to the banner views and IronSource.
 */
package ads.controller;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;

import app.ads.AdMobBannerHolder;
import app.ads.GameListDialog;
import app.ads.InterstitialHolder;
import app.ads.IronSourceBannerHolder;
import app.ads.IronSourceInterstitialListener;
import app.ads.TchirtDialog;

import base.AppActivity;

import loading.AdLogger;

import task.AdDelayedTask;

import ry.chester.scary.call.video.chat.view.CallView;
import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.VideoView;

public final class AdController {
    public final AppActivity activity;
    /**
     * Bound to the looper of the thread that builds the controller; scheduleCheck posts loopTask
     * here and destroy clears every callback queued on it.
     */
    public final Handler handler;
    public final AdLogger logger;

    /**
     * Null until AdLoopRunnable creates them; each of its branches keeps one of interstitial,
     * ironSourceInterstitial, rewardedAd and nativeAd and clears the other three.
     */
    public AdMobBannerHolder admobBanner;
    public IronSourceBannerHolder ironSourceBanner;
    public InterstitialHolder interstitial;
    public IronSourceInterstitialListener ironSourceInterstitial;
    public GameListDialog rewardedAd;
    public TchirtDialog nativeAd;

    /**
     * A flag is true only when the host screen gave a non-empty value for that ad kind; the flags
     * are set once here and gate what AdLoopRunnable creates.
     */
    public boolean hasBannerId, hasIronSourceBannerId;
    public boolean hasInterstitialId, hasIronSourceInterstitialId;
    public boolean hasRewardedAds, hasNativeId;
    public AdLoopRunnable loopTask;

    public AdController(AppActivity activity, AdLogger logger) {
        this.handler = new Handler(Looper.myLooper());
        this.activity = activity;
        this.hasBannerId = false;
        this.hasIronSourceBannerId = false;
        this.hasInterstitialId = false;
        this.hasIronSourceInterstitialId = false;
        this.hasRewardedAds = false;
        this.hasNativeId = false;

        // Each host screen type keeps its ids in differently named fields; for an activity of any
        // other type every flag stays false, so AdLoopRunnable requests no ad.
        if (activity instanceof CallView) {
            CallView callView = (CallView) activity;
            this.hasBannerId = callView.ringtoneUri != null && !callView.ringtoneUri.isEmpty();
            this.hasInterstitialId = callView.titleText != null && !callView.titleText.isEmpty();
            this.hasIronSourceBannerId = callView.subtitleText != null && !callView.subtitleText.isEmpty();
            // The IronSource interstitial and banner share one value, so both are enabled or
            // disabled together.
            this.hasIronSourceInterstitialId = this.hasIronSourceBannerId;
            this.hasRewardedAds = callView.pendingQueue != null && !callView.pendingQueue.isEmpty();
            // A native ad needs a non-null pair whose second and first strings are both non-empty;
            // a null pair gives false.
            this.hasNativeId = callView.adLoader == null || ((String) callView.adLoader.second).isEmpty() ? false : !((String) callView.adLoader.first).isEmpty();
        } else if (activity instanceof VideoView) {
            VideoView videoView = (VideoView) activity;
            this.hasBannerId = videoView.contactName != null && !videoView.contactName.isEmpty();
            this.hasInterstitialId = videoView.contactAvatar != null && !videoView.contactAvatar.isEmpty();
            this.hasIronSourceBannerId = videoView.contactNumber != null && !videoView.contactNumber.isEmpty();
            this.hasIronSourceInterstitialId = this.hasIronSourceBannerId;
            this.hasRewardedAds = videoView.pendingRequests != null && !videoView.pendingRequests.isEmpty();
            this.hasNativeId = videoView.sessionState == null || ((String) videoView.sessionState.second).isEmpty() ? false : !((String) videoView.sessionState.first).isEmpty();
        } else if (activity instanceof ChatView) {
            ChatView chatView = (ChatView) activity;
            this.hasInterstitialId = chatView.lastInput != null && !chatView.lastInput.isEmpty();
            this.hasRewardedAds = chatView.history != null && !chatView.history.isEmpty();
            this.hasNativeId = chatView.aimlLoader == null || ((String) chatView.aimlLoader.second).isEmpty() ? false : !((String) chatView.aimlLoader.first).isEmpty();
        }

        // The loop task is only created here; nothing runs until scheduleCheck posts it.
        this.loopTask = new AdLoopRunnable(this);
        this.logger = logger;
    }

    /**
     * Tries the kinds in a fixed priority: AdMob interstitial, IronSource interstitial, rewarded
     * dialog, native dialog. The first that is present and not yet shown wins. If the logger is
     * missing or already showing, the call does nothing, so a second call during the 1.5 second
     * wait posts no duplicate task.
     */
    public void showAd() {
        if (this.interstitial != null &&
                InterstitialHolder.loaded &&
                !InterstitialHolder.shown) {

            if (this.logger != null && !this.logger.isShowing()) {
                // The camera is stopped before any ad covers a VideoView; the branch with no
                // pending ad restarts it.
                if (this.activity instanceof VideoView) {
                    ((VideoView) this.activity).stopCamera();
                }
                this.logger.setMessage("ADS SHOWING");
                this.logger.show();
                // This new Handler is not this.handler, so destroy does not cancel the delayed
                // display task.
                Handler h = new Handler();
                Runnable task = new ShowAdTask(this);
                h.postDelayed(task, 1500L);
            }
        } else if (this.ironSourceInterstitial != null &&
                IronSourceInterstitialListener.ready &&
                !IronSourceInterstitialListener.showSucceeded) {

            if (this.logger == null || this.logger.isShowing()) {
                return;
            }
            if (this.activity instanceof VideoView) {
                ((VideoView) this.activity).stopCamera();
            }
            this.logger.setMessage("ADS SHOWING");
            this.logger.show();
            Handler h = new Handler();
            AdDelayedTask task = new AdDelayedTask(2, this);
            h.postDelayed(task, 1500L);
        } else if (this.rewardedAd != null && !GameListDialog.shown) {
            if (this.logger == null || this.logger.isShowing()) {
                return;
            }
            if (this.activity instanceof VideoView) {
                ((VideoView) this.activity).stopCamera();
            }
            this.logger.setMessage("ADS SHOWING");
            this.logger.show();
            Handler h = new Handler();
            ShowGameListTask task = new ShowGameListTask(2, this);
            h.postDelayed(task, 1500L);
        } else if (this.nativeAd == null || TchirtDialog.shown) {
            if (this.activity instanceof VideoView) {
                ((VideoView) this.activity).startCamera();
            }
        } else if (this.logger == null || this.logger.isShowing()) {
            return;
        } else {
            if (this.activity instanceof VideoView) {
                ((VideoView) this.activity).stopCamera();
            }
            this.logger.setMessage("ADS SHOWING");
            this.logger.show();
            Handler h = new Handler();
            // Type 0 makes AdTaskRunnable hide the logger and show nativeAd.
            AdTaskRunnable task = new AdTaskRunnable(0, this);
            h.postDelayed(task, 1500L);
        }
    }

    /**
     * Clears the handler first, so no loop tick can create ads after the views below are released.
     * The AdMob banner view is destroyed and nulled. The IronSource banner is destroyed only while
     * its layout is enabled. The interstitial holder only drops its ad reference.
     */
    public void destroy() {
        this.handler.removeCallbacksAndMessages(null);

        if (this.loopTask != null) {
            this.loopTask = null;
        }

        if (this.ironSourceBanner != null &&
                this.ironSourceBanner.bannerLayout != null &&
                this.ironSourceBanner.bannerLayout.isEnabled()) {
            IronSourceBannerHolder banner = this.ironSourceBanner;
            IronSource.destroyBanner(banner.bannerLayout);
            banner.bannerLayout = null;
        }

        if (this.admobBanner != null && this.admobBanner.adView != null) {
            AdMobBannerHolder admobBanner = this.admobBanner;
            admobBanner.adView.destroy();
            admobBanner.adView = null;
        }

        if (this.interstitial != null && this.interstitial.interstitialAd != null) {
            InterstitialHolder admobAd = this.interstitial;
            admobAd.interstitialAd = null;
        }
    }

    /**
     * Passes pause to IronSource for the interstitial and banner activities and pauses the AdMob
     * banner view; each step is skipped when its object is absent.
     */
    public void pause() {
        if (this.ironSourceInterstitial != null) {
            IronSource.onPause(this.ironSourceInterstitial.activity);
        }
        if (this.admobBanner != null && this.admobBanner.adView != null) {
            this.admobBanner.adView.pause();
        }
        if (this.ironSourceBanner != null &&
                this.ironSourceBanner.bannerLayout != null &&
                this.ironSourceBanner.bannerLayout.isEnabled() &&
                this.ironSourceBanner.activity != null) {
            IronSource.onPause(this.ironSourceBanner.activity);
        }
        if (this.ironSourceInterstitial != null) {
            IronSource.onPause(this.ironSourceInterstitial.activity);
        }
    }

    /**
     * Resumes the same objects that pause pauses, each behind the same null and enabled checks.
     */
    public void resume() {
        if (this.ironSourceInterstitial != null) {
            IronSource.onResume(this.ironSourceInterstitial.activity);
        }
        if (this.admobBanner != null && this.admobBanner.adView != null) {
            this.admobBanner.adView.resume();
        }
        if (this.ironSourceBanner != null &&
                this.ironSourceBanner.bannerLayout != null &&
                this.ironSourceBanner.bannerLayout.isEnabled() &&
                this.ironSourceBanner.activity != null) {
            IronSource.onResume(this.ironSourceBanner.activity);
        }
    }

    /**
     * Does nothing while an ad is already waiting to be shown, using the same four tests as
     * showAd.
     */
    public void scheduleCheck() {
        if (this.interstitial != null &&
                InterstitialHolder.loaded &&
                !InterstitialHolder.shown) {
            return;
        }
        if (this.ironSourceInterstitial != null &&
                IronSourceInterstitialListener.ready &&
                !IronSourceInterstitialListener.showSucceeded) {
            return;
        }
        if (this.rewardedAd != null && !GameListDialog.shown) {
            return;
        }
        if (this.nativeAd != null && !TchirtDialog.shown) {
            return;
        }
        // Removing before posting keeps one loop pending; without it each call would start another
        // chain that reposts itself every second.
        this.handler.removeCallbacks(this.loopTask);
        this.handler.postDelayed(this.loopTask, 1000L);
    }
}
