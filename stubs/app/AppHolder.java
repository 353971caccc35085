// Stand-in for the app's shared state holder (app.AppHolder): the config set while the chat bot loads.
package app;

import app.model.AdConfig;

public class AppHolder {
    public static AdConfig config;
}
