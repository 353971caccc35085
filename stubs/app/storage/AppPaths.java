// Stand-in for the app's paths holder (app.storage.AppPaths): the chat bot's data root, set before the bot is built.
package app.storage;

public class AppPaths {
    public static String videoCallDir;
}
