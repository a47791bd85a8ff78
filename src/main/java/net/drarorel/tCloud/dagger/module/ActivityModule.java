/*
 * Dagger module that keeps the activity given to its constructor and supplies it as the
 * @PerActivity Activity binding.
 */
package net.drarorel.tCloud.dagger.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import net.drarorel.tCloud.dagger.PerActivity;

/**
 * Provides the activity a component is built for.
 */
@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    Activity activity() {
        // Returns the stored reference; if it is null, the generated factory throws when asked for
        // it.
        return activity;
    }
}
