/*
 * Singleton-scoped root component built from ApplicationModule. It exposes the context that the
 * per-activity components depend on, and an inject hook for BaseActivity.
 */
package net.drarorel.tCloud.dagger.component;

import android.content.Context;

import dagger.Component;

import javax.inject.Singleton;

import net.drarorel.tCloud.dagger.module.ApplicationModule;
import net.drarorel.tCloud.view.activity.base.BaseActivity;

/**
 * Lives as long as the application; the activity components depend on it for the application context.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

  void inject(BaseActivity baseActivity);

  Context context();
}
