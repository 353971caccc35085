package task;

import com.ironsource.mediationsdk.IronSource;

import ads.controller.AdController;
import config.AppSettings;

import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.VideoView;

/**
 * One Runnable for two jobs: 3 sets up the video call on a VideoView payload, 2 shows the
 * IronSource interstitial for an AdController payload.
 */
public final class AdDelayedTask implements Runnable {
    public final int taskType;
    public final Object payload;

    public AdDelayedTask(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        if (taskType == 3) {
            VideoView.setupCall((VideoView) payload);
            return;
        }
        AdController ctrl = (AdController) payload;
        ctrl.logger.hide();
        if (ctrl.activity instanceof ChatView && AppSettings.isMusicOn) {
            ((ChatView) ctrl.activity).pauseMusic();
        }
        IronSource.showInterstitial();
    }
}
