// Stand-in for the JAnalytics SDK (not served): a login event.
package cn.jiguang.analytics.android.api;

import java.util.Map;

public class LoginEvent extends Event {
    private String loginMethod;
    private boolean loginSuccess;

    public LoginEvent setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
        return this;
    }

    public LoginEvent setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
        return this;
    }

    public LoginEvent addExtMap(Map<String, String> map) {
        if (map != null) extra.putAll(map);
        return this;
    }
}
