/*
 * A Robolectric test of the settings screen. It checks that the personalised-ads switch starts on
 * and stores the user's choice in PREF_APP, and that a reopened screen shows the stored choice. It
 * also checks that the policy links and the call buttons start the expected intents, that video
 * asks for the camera first, and that back_home finishes the screen.
 */
package ry.chester.scary.call.video.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ry.chester.scary.call.video.chat.view.CallView;
import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.SettingView;
import ry.chester.scary.call.video.chat.view.VideoView;
import ry.scary.clown.neighbor.video.chat.simulator.R;

@RunWith(RobolectricTestRunner.class)
public class SettingViewTest {

    /**
     * Consumes one started intent per click. An explicit intent gives its class name; a link
     * intent gives its URL through the data string.
     */
    private String clickAndGetStarted(SettingView view, int id) {
        view.findViewById(id).performClick();
        Intent intent = shadowOf(view).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void switchAndButtonsDoTheirJobs() {
        TestSupport.freshProcess();
        SettingView view = Robolectric.buildActivity(SettingView.class).setup().get();
        // Personalised ads by default: the switch shows ON, and keeps the user's choice on reopening.
        SwitchCompat cpa = view.findViewById(R.id.cpa_switch);
        // Nothing is stored yet after freshProcess, so this is the switch's default state.
        assertTrue(cpa.isChecked());
        cpa.setChecked(false);
        // Turning the switch off stores AGREE_CPA as true, which is the opposite of the switch's
        // state. The default passed is false, so reading true proves the value was written.
        assertTrue(view.getSharedPreferences("PREF_APP", 0).getBoolean("AGREE_CPA", false));
        // A second instance reads only the stored preference, which shows that the choice survives
        // reopening.
        SettingView reopened = Robolectric.buildActivity(SettingView.class).setup().get();
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.cpa_switch)).isChecked());
        cpa.setChecked(true);
        // Turning the switch back on stores false; the default passed is true, so reading false
        // proves the write.
        assertFalse(view.getSharedPreferences("PREF_APP", 0).getBoolean("AGREE_CPA", true));

        assertEquals("https://privacy.example/home", clickAndGetStarted(view, R.id.visit_privacy_policy));
        assertEquals("https://policy.example", clickAndGetStarted(view, R.id.visit_terms_and_conditions));
        assertEquals(CallView.class.getName(), clickAndGetStarted(view, R.id.btn_call_audio));
        assertEquals(ChatView.class.getName(), clickAndGetStarted(view, R.id.btn_call_chat));
        view.findViewById(R.id.btn_call_video).performClick();
        // As on the game screen, video first requests the camera permission with request code 100.
        assertEquals(100, shadowOf(view).getLastRequestedPermission().requestCode);
        shadowOf(view.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(VideoView.class.getName(), clickAndGetStarted(view, R.id.btn_call_video));
        view.findViewById(R.id.back_home).performClick();
        assertTrue(view.isFinishing());
    }
}
