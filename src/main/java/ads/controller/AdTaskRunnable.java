/*
 * Runs delayed work in one of two modes. The first dismisses the logger and opens the native
 * dialog. The second closes the splash dialog, opens the game and takes the request out of the
 * shared DownloadQueue instance.
 */
package ads.controller;

import app.ads.TchirtDialog;

import config.AppSettings;

import downloader.DownloadListener;
import downloader.DownloadQueue;
import downloader.DownloadRequest;

import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.SplashView;

/**
 * One Runnable for two jobs, chosen by taskType. 0 shows the native ad dialog and expects an
 * AdController payload. Any other value finishes a splash download and expects its request (DownloadRequest)
 * as payload.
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
                // Relies on showAd having found nativeAd non-null; any other payload fails the
                // cast.
                AdController ctrl = (AdController) this.payload;
                ctrl.logger.hide();
                TchirtDialog n = ctrl.nativeAd;
                // Music is paused only on a ChatView while music is enabled.
                if ((n.context instanceof ChatView) && AppSettings.isMusicOn) {
                    ((ChatView) n.context).pauseMusic();
                }
                n.show();
                // Setting the static shown flag stops the loop and scheduleCheck from treating the
                // native dialog as pending.
                TchirtDialog.shown = true;
                return;
            }
            default: {
                DownloadRequest task = (DownloadRequest) this.payload;
                if (task.listener != null) {
                    DownloadListener listener = task.listener;
                    // The listener must be a SplashView.AdCallback; any other DownloadListener
                    // type throws ClassCastException.
                    SplashView.AdCallback view = (SplashView.AdCallback) listener;
                    if (view.captured.isShowing()) {
                        view.captured.hide();
                    }
                    view.splashView.openGame();
                }
                // The listener is cleared and the request removed from the queue whether or not a
                // listener was set.
                task.listener = null;
                DownloadQueue.getInstance().a.remove(Integer.valueOf(task.l));
            }
        }
    }
}
