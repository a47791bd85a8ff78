package net.drarorel.tCloud.dagger.component;

import dagger.Component;

import net.drarorel.tCloud.dagger.PerActivity;
import net.drarorel.tCloud.dagger.module.ActivityModule;
import net.drarorel.tCloud.dagger.module.UserModule;
import net.drarorel.tCloud.view.fragment.BindByEmailFragment;
import net.drarorel.tCloud.view.fragment.BindByPhoneFragment;

/**
 * 帐号安全
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {ActivityModule.class, UserModule.class})
public interface UserComponent extends ActivityComponent {

  /**
   * 《帐号安全》-《绑定手机》
   */
  void inject(BindByPhoneFragment fragment);
  /**
   * 《帐号安全》-《绑定邮箱》
   */
  void inject(BindByEmailFragment fragment);
}
