/*
 * Declares the Dagger component for FirstIssueLocalFileActivity, combining ActivityModule and
 * FirstIssueLocalFileActivityModule with the bindings exposed by ApplicationComponent, which must
 * be supplied when the component is built.
 */
package net.drarorel.tCloud.dagger.component;

import dagger.Component;

import net.drarorel.tCloud.dagger.PerActivity;
import net.drarorel.tCloud.dagger.module.ActivityModule;
import net.drarorel.tCloud.dagger.module.FirstIssueLocalFileActivityModule;
import net.drarorel.tCloud.view.activity.FirstIssueLocalFileActivity;

/**
 * 本地文件
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {ActivityModule.class, FirstIssueLocalFileActivityModule.class})
public interface FirstIssueLocalFileActivityComponent extends ActivityComponent {

  void inject(FirstIssueLocalFileActivity inquireActivity);
}
