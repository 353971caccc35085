/*
 * A manual walk through the launch path rather than an assertion test. It starts the local config
 * server and opens the activity that the package's launcher intent names. It then taps Agree on
 * the consent screen, waits for that screen to finish, and opens the activity it started. After
 * each screen it prints the texts that are visible. The server is stopped in finally, even when a
 * step throws.
 */
package ry.chester.scary.call.video.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ry.chester.scary.call.video.chat.view.GameView;
import ry.scary.clown.neighbor.video.chat.simulator.R;

/**
 * The README's start: the config-server stand-in on this machine, then the manifest's launcher
 * activity as Android starts it; the consent is given and each screen reached is printed.
 * Not part of the test suite (run with -Dtest=Launch).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        TestSupport.freshProcess();
        HttpServer server = TestSupport.startServer();
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            // The package manager resolves this intent from the manifest's launcher activity, just
            // as a device launcher does.
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            Activity splash = open(launcher);
            print(splash);
            splash.findViewById(R.id.privacy_agree).performClick();
            System.out.println("(consent given: Agree)");
            // Consent starts work that runs on the looper; the splash screen finishes only once
            // that work is done, so the wait must come before reading the next intent.
            TestSupport.waitFor(splash::isFinishing);
            // The cast assumes that the splash screen starts GameView next; any other screen would
            // throw a ClassCastException here.
            GameView game = (GameView) open(shadowOf(splash).getNextStartedActivity());
            // GameView is printed only once imageButton is set, so that its controls are already
            // in place.
            TestSupport.waitFor(() -> game.imageButton != null);
            print(game);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Builds whatever activity class the intent's component names and passes the intent itself, so
     * its extras and flags reach the screen. The intent must therefore be explicit.
     */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Prints one line per screen, for example "Screen: SplashView [Agree]", with each visible text
     * in brackets.
     */
    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + texts);
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE is skipped together with all of
     * its children. A TextView, which includes buttons, contributes its text; any other view
     * contributes its content description; empty values are dropped.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (text != null && text.length() > 0) texts.append(" [").append(text).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
