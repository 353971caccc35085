/*
 * An application class that only forwards attachBaseContext to BaseApplication unchanged.
 */
package ry.chester.scary.call.video.chat.app;

import android.content.Context;

import application.BaseApplication;

public class App extends BaseApplication {
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
