// Stand-in for the JAnalytics SDK (not served): a registration event.
package cn.jiguang.analytics.android.api;

import java.util.Map;

public class RegisterEvent extends Event {
    private String registerMethod;
    private boolean registerSuccess;

    public RegisterEvent setRegisterMethod(String registerMethod) {
        this.registerMethod = registerMethod;
        return this;
    }

    public RegisterEvent setRegisterSuccess(boolean registerSuccess) {
        this.registerSuccess = registerSuccess;
        return this;
    }

    public RegisterEvent addExtMap(Map<String, String> map) {
        if (map != null) extra.putAll(map);
        return this;
    }
}
