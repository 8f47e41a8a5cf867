package com.lansarex.kingm;

import android.app.Application;

import coil.ImageLoader;
import coil.request.CachePolicy;

import com.tencent.mmkv.MMKV;

import app.user.UserManager;
import app.util.Environment;

public final class App extends Application {

    @Override
    public void onCreate() {
        // The context is set first so the initializers below can reach it through Environment.
        super.onCreate();
        Environment.Companion.setAppContext(this);
        MMKV.initialize(this);
        UserManager.init();
        e.b.c(new ImageLoader.Builder(this).b(0.3).c(0.3).h(CachePolicy.ENABLED).g(CachePolicy.ENABLED).d());
    }
}
