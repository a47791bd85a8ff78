package net.drarorel.tCloud.assistant.util;

import android.content.Context;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;
import cn.jiguang.analytics.android.api.RegisterEvent;

import java.util.Map;

/**
 * desc: 数据统计封装类
 */
public class JEventUtils {

    /**
     * 注册（Register）事件，可用于统计新用户的注册情况。 <br/>
     *
     * @param context        上下文
     * @param Method         用户注册时使用的方式
     * @param Success        注册的结果是否为成功
     * @param extMap         扩展字段
     */
    public static void onRegisterEvent(Context context, String Method, boolean Success, Map<String, String> extMap) {
        // Sends one register event through JAnalytics. The entries of extMap go along as extension
        // fields.
        RegisterEvent registerEvent = new RegisterEvent()
                .setRegisterMethod(Method)
                .setRegisterSuccess(Success)
                .addExtMap(extMap);
        JAnalyticsInterface.onEvent(context, registerEvent);
    }


    /**
     * 登录（Login）事件，可用于统计用户现有账号的登录情况。 <br/>
     *
     * @param context    上下文
     * @param Method     用户登录时使用的方式
     * @param Success    登录的结果是否为成功
     * @param extMap     扩展字段
     */
    public static void onLoginEvent(Context context, String Method,
                                    boolean Success, Map<String, String> extMap) {
        // Same shape as the register event, recording a login attempt and its result.
        LoginEvent loginEvent = new LoginEvent()
                .setLoginMethod(Method)
                .setLoginSuccess(Success)
                .addExtMap(extMap);
        JAnalyticsInterface.onEvent(context, loginEvent);
    }


    /**
     * 计次（Count）事件用于统计除注册、登录以外的其他自定义事件。<br/>
     * @param context　 上下文
     * @param CountEventId   事件id
     * @param extraMap       添加扩展字段
     */
    public static void onCountEvent(Context context, String CountEventId, Map<String, String> extraMap) {
        // Besides extraMap, every event from this overload also carries the fixed pair
        // key_count_event_extra3 = value_extra3.
        CountEvent countEvent = new CountEvent(CountEventId)  // 自定义事件id
                .addExtMap(extraMap)
                .addKeyValue("key_count_event_extra3", "value_extra3");
        JAnalyticsInterface.onEvent(context, countEvent);
    }


    /**
     * 计次（count）事件用于统计除注册、登录以外的其他自定义事件。<br/>
     *
     * @param context      上下文
     * @param CountEventId   自定义事件id
     * @param key         事件参数key
     * @param value         事件参数值
     */
    public static void onCountEvent(Context context, String CountEventId, String key, String value) {

        // Carries exactly the one given key/value pair, without the fixed extra pair of the Map
        // overload.
        CountEvent countEvent = new CountEvent()
                .setEventId(CountEventId)
                .addKeyValue(key, value);
        JAnalyticsInterface.onEvent(context, countEvent);
    }



}
