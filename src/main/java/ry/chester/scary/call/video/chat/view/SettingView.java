/*
 * Runs the full-screen settings screen, wiring each control to its own listener: the CPA switch
 * backed by the PREF_APP preferences, the privacy policy and terms links, the close button, and
 * the video, audio and chat call buttons. A camera permission result for request code 100 opens
 * VideoView on a grant and shows a toast otherwise.
 */
package ry.chester.scary.call.video.chat.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import base.AppActivity;

import app.callchat.ui.CallSettingClickListener;
import app.callchat.ui.CpaCheckedListener;
import app.callchat.ui.DialogClickListener;
import app.callchat.ui.DialogClickListener2;
import app.callchat.ui.SettingCloseClickListener;
import app.callchat.ui.SettingVideoButtonClickListener;
import app.callchat.ui.StartCallClickListener;

import ry.scary.clown.neighbor.video.chat.simulator.R;

public class SettingView extends AppActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.setting_layout);

        SwitchCompat cpaSwitch = (SwitchCompat) findViewById(R.id.cpa_switch);
        // The switch shows the stored choice: AGREE_CPA holds its inverse (false by default).
        cpaSwitch.setChecked(!getSharedPreferences("PREF_APP", MODE_PRIVATE).getBoolean("AGREE_CPA", false));
        // Attached after setChecked, so setting the stored value does not fire the listener.
        cpaSwitch.setOnCheckedChangeListener(new CpaCheckedListener(SettingView.this));

        View privacyPolicy = findViewById(R.id.visit_privacy_policy);
        // The two dialog listeners are given different int codes, 1 and 0.
        privacyPolicy.setOnClickListener(new DialogClickListener2(1, SettingView.this));

        View termsConditions = findViewById(R.id.visit_terms_and_conditions);
        termsConditions.setOnClickListener(new DialogClickListener(0, SettingView.this));

        View buttonSettingClose = findViewById(R.id.back_home);
        buttonSettingClose.setOnClickListener(new SettingCloseClickListener(SettingView.this));

        View callVideo = findViewById(R.id.btn_call_video);
        callVideo.setOnClickListener(new SettingVideoButtonClickListener(SettingView.this));

        View callAudio = findViewById(R.id.btn_call_audio);
        callAudio.setOnClickListener(new StartCallClickListener(SettingView.this));

        View callChat = findViewById(R.id.btn_call_chat);
        callChat.setOnClickListener(new CallSettingClickListener(SettingView.this, 1));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled; a grant of the first permission opens VideoView, and
        // anything else shows a toast.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) startActivity(new Intent(SettingView.this, VideoView.class));
            else Toast.makeText(SettingView.this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

}
