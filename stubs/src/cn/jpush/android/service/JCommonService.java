// Stand-in for the JPush SDK's JCommonService (SDK not served): the service an app subclasses to keep
// the push connection; here an idle, unbindable service.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
