/*
 * Handles the tap that accepts the privacy notice. It stores true under SHOW_PRIVACY_PREF in the
 * PREF_APP preferences, hides the privacy cards and starts the download on the splash screen.
 */
package app.callchat.ui;

import android.content.SharedPreferences;
import android.view.View;

import ry.chester.scary.call.video.chat.view.SplashView;

public final class AcceptPrivacyClickListener implements View.OnClickListener {
    public final SplashView splashView;

    public AcceptPrivacyClickListener(SplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public final void onClick(View v) {
        SplashView s = splashView;
        SharedPreferences.Editor preferenceEditor =
                s.getSharedPreferences("PREF_APP", 0).edit();
        preferenceEditor.putBoolean("SHOW_PRIVACY_PREF", true);
        // apply writes in the background, so hiding the cards and starting the download do not
        // wait for the disk.
        preferenceEditor.apply();
        s.hidePrivacyCards();
        s.startDownload();
    }
}
