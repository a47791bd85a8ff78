// Stand-in for the JPush SDK's JPushMessageReceiver (SDK not served): the receiver an app subclasses
// to get push events; with no push channel it receives nothing.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
