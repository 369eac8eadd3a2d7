/*
 * Holds the application, set once, and preferences, which the constructor leaves null until a
 * caller assigns it.
 */
package settings;

import android.content.SharedPreferences;

import com.fenbevex.tusky.TuskyApplication;

/**
 * The application with its default preferences (FactoryProvider id 9), for the settings screens.
 */
public final class AppSettingsHelper {
    public final TuskyApplication application;
    public SharedPreferences preferences;

    public AppSettingsHelper(TuskyApplication application) {
        this.application = application;
    }
}
