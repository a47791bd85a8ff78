/*
 * Per-activity Dagger component that takes the activity from ActivityModule and depends on the
 * application component.
 */
package net.drarorel.tCloud.dagger.component;

import android.app.Activity;

import dagger.Component;

import net.drarorel.tCloud.dagger.PerActivity;
import net.drarorel.tCloud.dagger.module.ActivityModule;

/**
 * Base of the activity components: each exposes the activity it was built for.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

  /**
   * Because of the scope, this returns the same instance on every call within one component.
   */
  Activity activity();
}
