package com.fenbevex.tusky;

import android.app.Application;

import app.di.AppComponent;
import appmodule.AppModule;

/**
 * The manifest's application: it creates the app component, which the screens read as
 * appComponent.
 */
public class TuskyApplication extends Application {
    public AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        this.appComponent = new AppComponent(new AppModule(this));
    }
}
