/*
 * Declares the Dagger component for PublishDynamicActivity, combining ActivityModule and
 * PublishDynamicActivityModule with the bindings of ApplicationComponent, which must be supplied
 * when the component is built.
 */
package net.drarorel.tCloud.dagger.component;

import dagger.Component;

import net.drarorel.tCloud.dagger.PerActivity;
import net.drarorel.tCloud.dagger.module.ActivityModule;
import net.drarorel.tCloud.dagger.module.PublishDynamicActivityModule;
import net.drarorel.tCloud.view.activity.PublishDynamicActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {ActivityModule.class, PublishDynamicActivityModule.class})
public interface PublishDynamicActivityComponent extends ActivityComponent {

  void inject(PublishDynamicActivity inquireActivity);
}
