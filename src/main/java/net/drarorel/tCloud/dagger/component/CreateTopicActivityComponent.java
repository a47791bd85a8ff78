/*
 * Declares the Dagger component for CreateTopicActivity, adding CreateTopicActivityModule to the
 * shared ActivityModule and inheriting activity() from ActivityComponent.
 */
package net.drarorel.tCloud.dagger.component;

import dagger.Component;

import net.drarorel.tCloud.dagger.PerActivity;
import net.drarorel.tCloud.dagger.module.ActivityModule;
import net.drarorel.tCloud.dagger.module.CreateTopicActivityModule;
import net.drarorel.tCloud.view.activity.CreateTopicActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {ActivityModule.class, CreateTopicActivityModule.class})
public interface CreateTopicActivityComponent extends ActivityComponent {

  // Fills the activity's injected fields. ActivityModule and CreateTopicActivityModule supply
  // the bindings, under @PerActivity scope.
  void inject(CreateTopicActivity createTopicActivity);
}
