/*
 * Runs once the promoted-apps dialog has been chosen. It hides the controller's progress indicator
 * and pauses the chat screen's music when the dialog belongs to a ChatView and music is on. It
 * then shows the dialog and sets the static GameListDialog.shown flag.
 */
package ads.controller;

import app.ads.GameListDialog;
import config.AppSettings;

import ry.chester.scary.call.video.chat.view.ChatView;

/**
 * Runs 1.5 s after showAd() chose the promoted-apps dialog: hides the progress and shows it.
 */
public final class ShowGameListTask implements Runnable {
    public final int mode;
    public final AdController controller;

    public ShowGameListTask(int mode, AdController controller) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.logger.hide();
        GameListDialog dialog = controller.rewardedAd;
        if (dialog.context instanceof ChatView && AppSettings.isMusicOn) {
            ((ChatView) dialog.context).pauseMusic();
        }
        dialog.show();
        GameListDialog.shown = true;
    }
}
