package config;

/**
 * Settings shared by the screens while the app runs.
 */
public final class AppSettings {
    /** Whether the background music plays; SplashView reads it from the preferences. */
    public static boolean isMusicOn;

    private AppSettings() {
    }
}
