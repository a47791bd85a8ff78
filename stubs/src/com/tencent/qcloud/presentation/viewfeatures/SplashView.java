// Stand-in for the Tencent IM demo module com.tencent.qcloud.presentation (not published): the plain calls the code makes.
package com.tencent.qcloud.presentation.viewfeatures;

public interface SplashView {
    void navToHome();

    void navToLogin();

    boolean isUserLogin();
}
