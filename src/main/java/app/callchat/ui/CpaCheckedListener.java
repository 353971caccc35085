/*
 * Saves a settings switch into the PREF_APP preferences as AGREE_CPA, storing the opposite of its
 * checked state, so checking it writes false. GameViewSetupTask reads this key, with a default of
 * false, for the IronSource mixed-audience metadata.
 */
package app.callchat.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import ry.chester.scary.call.video.chat.view.SettingView;

public final class CpaCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingView settingView;

    public CpaCheckedListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Context settingView = this.settingView;
        SharedPreferences.Editor editor = settingView.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE).edit();
        editor.putBoolean("AGREE_CPA", !isChecked);
        editor.apply();
    }
}
