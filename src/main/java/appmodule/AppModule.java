/*
 * Holds the application that the app component is built from; the field is set once, in the
 * constructor.
 */
package appmodule;

import com.fenbevex.tusky.TuskyApplication;

/**
 * The application that the app component builds on.
 */
public final class AppModule {
    public final TuskyApplication application;

    public AppModule(TuskyApplication application) {
        this.application = application;
    }
}
