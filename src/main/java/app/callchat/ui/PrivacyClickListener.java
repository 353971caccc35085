/*
 * Click listener on the splash screen that opens the privacy policy web page with an ACTION_VIEW
 * intent.
 */
package app.callchat.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ry.chester.scary.call.video.chat.view.SplashView;

/**
 * Opens the privacy policy page from the splash screen.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final int mode;
    public final SplashView splashView;

    public PrivacyClickListener(int mode, SplashView splashView) {
        this.mode = mode;
        this.splashView = splashView;
    }

    @Override
    public final void onClick(View v) {
        // Like any implicit intent, this throws ActivityNotFoundException when no app can handle
        // the URI.
        splashView.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/home")));
    }
}
