/*
 * Robolectric tests for the game menu screen. The first test seeds the cached data file, starts
 * the screen and checks five things: each button starts the expected screen or intent, the video
 * button asks for the camera before opening, the music button switches music off, the choice is
 * stored in PREF_APP, and SplashView.openGame later reads that stored choice back. The second test
 * starts with no data file and checks that a CallDialog appears, that its message is shown in
 * full, and that its button restarts the splash screen in a new task.
 */
package ry.chester.scary.call.video.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ads.IronSourceInterstitialListener;
import config.AppSettings;
import dialogs.CallDialog;
import ry.chester.scary.call.video.chat.view.CallView;
import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.GameView;
import ry.chester.scary.call.video.chat.view.SettingView;
import ry.chester.scary.call.video.chat.view.SplashView;
import ry.chester.scary.call.video.chat.view.VideoView;
import ry.scary.clown.neighbor.video.chat.simulator.R;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {

    /**
     * setup() runs the activity through create, start and resume, but the test uses the screen's
     * controls only after imageButton has been assigned. waitFor keeps idling the main looper
     * until that happens, or fails after its time limit.
     */
    private GameView start() throws Exception {
        GameView game = Robolectric.buildActivity(GameView.class).setup().get();
        TestSupport.waitFor(() -> game.imageButton != null);
        return game;
    }

    /**
     * Each call consumes one intent from the shadow's queue of started activities, so the click
     * must start exactly one activity. An explicit intent gives its class name; an implicit one,
     * such as the share chooser, gives its action.
     */
    private String clickAndGetStarted(GameView game, int id) {
        game.findViewById(id).performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void buttonsReachTheirScreensAndMusicFlips() throws Exception {
        // Resets the static ad, dialog and music flags so state from an earlier test cannot change
        // what this screen does.
        TestSupport.freshProcess();
        // Puts the same data.json in the cache that a successful splash download leaves there, so
        // no server is needed.
        TestSupport.writeData(RuntimeEnvironment.getApplication(), TestSupport.dataJson());
        // Music must be on before the screen starts, so that musicPlayer exists and plays.
        AppSettings.isMusicOn = true;
        GameView game = start();
        assertEquals("ironsource-app-key-1", game.musicPath);
        TestSupport.waitFor(() -> IronSourceInterstitialListener.opened);
        assertTrue(game.musicPlayer.isPlaying());

        // The order of these clicks matters: each helper call takes the next started intent, so
        // any leftover intent would shift all later results.
        assertEquals(CallView.class.getName(), clickAndGetStarted(game, R.id.audio_btn));
        assertEquals(ChatView.class.getName(), clickAndGetStarted(game, R.id.chat_btn));
        assertEquals(SettingView.class.getName(), clickAndGetStarted(game, R.id.setting_btn));
        // Like is checked by its data string rather than through the helper, because the helper
        // would return the intent's action here.
        game.findViewById(R.id.btn_like).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + game.getPackageName(),
                shadowOf(game).getNextStartedActivity().getDataString());
        assertEquals(Intent.ACTION_CHOOSER, clickAndGetStarted(game, R.id.btn_share));

        // Video needs the camera: asked for first, opened once granted.
        game.findViewById(R.id.video_btn).performClick();
        // Without the camera permission, the click only requests it, using request code 100, and
        // starts nothing.
        assertEquals(100, shadowOf(game).getLastRequestedPermission().requestCode);
        // Once the permission is granted, the same button opens VideoView directly.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(VideoView.class.getName(), clickAndGetStarted(game, R.id.video_btn));

        game.findViewById(R.id.btn_music).performClick();
        assertFalse(AppSettings.isMusicOn);
        assertEquals(null, game.musicPlayer);
        // The default passed here is true, so reading false proves that false was actually
        // written.
        assertFalse(game.getSharedPreferences("PREF_APP", 0).getBoolean("isMusicOn", true));
        // The preference survives a restart through the splash screen.
        SplashView splash = Robolectric.buildActivity(SplashView.class).create().get();
        // Setting the flag back to true first means the assertion can pass only if openGame
        // reloads the stored false.
        AppSettings.isMusicOn = true;
        splash.openGame();
        assertFalse(AppSettings.isMusicOn);
    }

    /**
     * NATIVE graphics mode gives real text layout, so the height comparison below uses measured
     * sizes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void missingDataShowsTheCallDialogWhichGoesBackToSplash() throws Exception {
        // No data file is written here, which is what makes the screen show the CallDialog.
        TestSupport.freshProcess();
        ActivityController<GameView> controller = Robolectric.buildActivity(GameView.class).setup();
        GameView game = controller.get();
        // The dialog appears only after the looper has run, so the test waits for it rather than
        // checking at once.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CallDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The whole message shows: its view is as tall as all of its lines.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The message is taken as the first child of the dialog button's parent, so this line
        // depends on that layout order.
        TextView message = (TextView) ((ViewGroup) dialog.findViewById(R.id.dialog_button).getParent()).getChildAt(0);
        // For example, a text layout 120 px high with 10 px of padding above and below needs a
        // view at least 140 px tall; anything shorter would cut off lines.
        assertTrue(message.getHeight() >= message.getLayout().getHeight() + message.getTotalPaddingTop() + message.getTotalPaddingBottom());
        dialog.findViewById(R.id.dialog_button).performClick();
        // Clicking the button both finishes the game screen and starts the splash screen; the next
        // lines check the started intent.
        assertTrue(game.isFinishing());
        Intent splash = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashView.class.getName(), splash.getComponent().getClassName());
        // A new task, so the old screens are cleared from the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
    }
}
