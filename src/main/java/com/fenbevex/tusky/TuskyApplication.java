package com.fenbevex.tusky;

import android.app.Application;

import app.di.AppComponent;
import appmodule.AppModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The manifest's application: it creates the app component, which the screens read as
 * appComponent, and which Hilt's entry points reach as its generated component.
 */
public class TuskyApplication extends Application implements GeneratedComponentManager<Object> {
    public AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        this.appComponent = new AppComponent(new AppModule(this));
    }

    @Override
    public Object generatedComponent() {
        return this.appComponent;
    }
}
