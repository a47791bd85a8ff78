/*
 * Subclasses JPush's JPushMessageReceiver without overrides, so all callbacks keep the library's
 * default handling.
 */
package net.drarorel.tCloud.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class TCloudPushReceiver extends JPushMessageReceiver {

}
