/*
 * Builds the app's single AppComponent in onCreate and hands out the same object through the
 * public field and through generatedComponent. It then starts the emoji pack source with that
 * component's HTTP client. Until onCreate has run, appComponent is null.
 */
package com.fenbevex.tusky;

import android.app.Application;

import androidx.work.Configuration;

import app.di.AppComponent;
import app.emoji.source.EmojiPackSource;
import appmodule.AppModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The manifest's application: it creates the app component, which the screens read as
 * appComponent, and which Hilt's entry points reach as its generated component. WorkManager starts on
 * first use with the default configuration. The app's emoji use the emoji pack chosen in the preferences.
 */
public class TuskyApplication extends Application implements GeneratedComponentManager<Object>, Configuration.Provider {
    public AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before EmojiPackSource.start, which reads httpClient from the component.
        this.appComponent = new AppComponent(new AppModule(this));
        EmojiPackSource.start(this, appComponent.httpClient);
    }

    @Override
    public Object generatedComponent() {
        return this.appComponent;
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
