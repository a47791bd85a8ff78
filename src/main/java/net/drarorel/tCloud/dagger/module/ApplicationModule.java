/*
 * Supplies the application object to Dagger as the Android Context, through a single binding
 * marked Singleton so that every injection point receives the same instance.
 */
package net.drarorel.tCloud.dagger.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import net.drarorel.tCloud.TCloudApplication;

@Module
public class ApplicationModule {

    private final TCloudApplication context;

    public ApplicationModule(TCloudApplication context) {
        this.context = context;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return context;
    }

}
