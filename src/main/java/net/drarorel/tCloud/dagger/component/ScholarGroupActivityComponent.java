/*
 * Declares the component implemented by DaggerScholarGroupActivityComponent: its builder needs an
 * ActivityModule, a ScholarGroupActivityModule and an ApplicationComponent, and inject fills
 * ScholarGroupActivity's context and presenter.
 */
package net.drarorel.tCloud.dagger.component;

import dagger.Component;

import net.drarorel.tCloud.dagger.PerActivity;
import net.drarorel.tCloud.dagger.module.ActivityModule;
import net.drarorel.tCloud.dagger.module.ScholarGroupActivityModule;
import net.drarorel.tCloud.view.activity.ScholarGroupActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {ActivityModule.class, ScholarGroupActivityModule.class})
public interface ScholarGroupActivityComponent extends ActivityComponent {

  void inject(ScholarGroupActivity inquireActivity);
}
