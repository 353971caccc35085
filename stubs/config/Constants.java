// Stand-in for the AIML engine's settings (config.Constants): only the learning switch the chat screen sets.
package config;

public class Constants {
    public static boolean learningMode;
}
