/*
 * Defines the app's single notification channel: channelId identifies it to Android and
 * channelName is the label the user sees.
 */
package net.drarorel.tCloud.enums;

/**
 * Notification channels of the app (Android 8+): id and the name the user sees in the settings.
 */
public enum NotifyChannelEnum {
    PUSH_MOMENT("push_moment", "消息通知");

    public final String channelId;
    public final String channelName;

    NotifyChannelEnum(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
