// Stand-in for the JMLink SDK (not served): the result of replaying a deferred deep link.
package cn.jiguang.jmlinksdk.api;

public interface ReplayCallback {
    void onSuccess();

    void onFailed();
}
