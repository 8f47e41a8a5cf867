/*
 * Sets up process-wide services at startup: stores the application as Environment's context,
 * initializes MMKV and UserManager, and installs a Coil image loader with memory and disk caching.
 */
package com.lansarex.kingm;

import android.app.Application;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;

import com.tencent.mmkv.MMKV;

import app.user.UserManager;
import app.util.Environment;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Environment.APP_CONTEXT = this;
        MMKV.initialize(this);
        UserManager.init();
        // Up to 30% of available memory goes to the memory cache and 30% to the bitmap pool.
        Coil.setImageLoader(new ImageLoader.Builder(this).availableMemoryPercentage(0.3).bitmapPoolPercentage(0.3)
                .memoryCachePolicy(CachePolicy.ENABLED).diskCachePolicy(CachePolicy.ENABLED).build());
    }
}
