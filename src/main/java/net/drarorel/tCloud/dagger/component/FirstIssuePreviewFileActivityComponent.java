/*
 * Declares the Dagger component for FirstIssuePreviewFileActivity, combining ActivityModule and
 * FirstIssuePreviewFileActivityModule with the bindings exposed by ApplicationComponent, which
 * must be supplied when the component is built.
 */
package net.drarorel.tCloud.dagger.component;

import dagger.Component;

import net.drarorel.tCloud.dagger.PerActivity;
import net.drarorel.tCloud.dagger.module.ActivityModule;
import net.drarorel.tCloud.dagger.module.FirstIssuePreviewFileActivityModule;
import net.drarorel.tCloud.view.activity.FirstIssuePreviewFileActivity;

/**
 * 预览文件
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {ActivityModule.class, FirstIssuePreviewFileActivityModule.class})
public interface FirstIssuePreviewFileActivityComponent extends ActivityComponent {

  void inject(FirstIssuePreviewFileActivity inquireActivity);
}
