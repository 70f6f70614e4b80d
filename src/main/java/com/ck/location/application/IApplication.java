package com.ck.location.application;

import android.app.Application;

import util.AppContext;

public class IApplication extends Application {

    private static IApplication instance;

    public static IApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.init(this);
    }
}
