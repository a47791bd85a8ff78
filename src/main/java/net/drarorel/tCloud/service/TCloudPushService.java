/*
 * Subclasses JPush's JCommonService unchanged, giving the app its own service class with the
 * library's behaviour.
 */
package net.drarorel.tCloud.service;

import cn.jpush.android.service.JCommonService;

public class TCloudPushService extends JCommonService {
}
