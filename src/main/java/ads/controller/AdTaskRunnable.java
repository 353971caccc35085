package ads.controller;

import app.ads.NativeAdDialog;

import callback.SplashAdListener;

import config.AdSettings;

import registry.AdRegistry;

import splash.SplashAdTask;

import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.SplashView;

/**
 * One Runnable for two jobs, chosen by taskType. 0 shows the native ad dialog and expects an
 * AdController payload. Any other value finishes a splash task and expects a SplashAdTask payload.
 */
public final class AdTaskRunnable implements Runnable {
    public final int taskType;
    public final Object payload;

    public AdTaskRunnable(int type, Object data) {
        this.taskType = type;
        this.payload = data;
    }

    @Override
    public void run() {
        switch (this.taskType) {
            case 0: {
                AdController ctrl = (AdController) this.payload;
                ctrl.logger.hide();
                NativeAdDialog n = ctrl.nativeAd;
                if ((n.context instanceof ChatView) && AdSettings.musicPauseEnabled) {
                    ((ChatView) n.context).pauseMusic();
                }
                n.show();
                // Marks the native ad as used, so showAd() stops offering it.
                NativeAdDialog.shown = true;
                return;
            }
            default: {
                SplashAdTask task = (SplashAdTask) this.payload;
                if (task.splashListener != null) {
                    SplashAdListener listener = task.splashListener;
                    // The cast assumes every splash listener is a SplashView.AdCallback.
                    SplashView.AdCallback view = (SplashView.AdCallback) listener;
                    if (view.captured.isShowing()) {
                        view.captured.hide();
                    }
                    view.splashView.proceed();
                }
                // The listener is cleared and the task removed from the registry even when no
                // listener was set, so a task proceeds the splash at most once.
                task.splashListener = null;
                AdRegistry.getInstance().tasks.remove(Integer.valueOf(task.taskId));
            }
        }
    }
}
