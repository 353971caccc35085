/*
 * Runs as the delayed step of showAd for the AdMob interstitial: it hides the logger dialog and
 * shows the ad in the holder's context if it is still loaded.
 */
package ads.controller;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ads.InterstitialHolder;

import config.AppSettings;

import ry.chester.scary.call.video.chat.view.ChatView;

public final class ShowAdTask implements Runnable {
    public final AdController controller;

    public ShowAdTask(AdController ctrl) {
        this.controller = ctrl;
    }

    @Override
    public void run() {
        this.controller.logger.hide();
        InterstitialHolder admobAd = this.controller.interstitial;
        // Checks again because destroy may have nulled interstitialAd during the 1.5 second wait.
        if (InterstitialHolder.loaded && admobAd.interstitialAd != null) {
            if (admobAd.context instanceof ChatView) {
                if (AppSettings.isMusicOn) {
                    ((ChatView) admobAd.context).pauseMusic();
                }
                // On a ChatView the soft keyboard is closed before the ad shows; with no focused
                // view, a new View takes its place for the window token.
                InputMethodManager imm =
                        (InputMethodManager) admobAd.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = admobAd.context.getCurrentFocus();
                imm.hideSoftInputFromWindow(((view == null ? new View(admobAd.context) : view)).getWindowToken(), 0);
            }
            admobAd.interstitialAd.show(admobAd.context);
        }
    }
}
