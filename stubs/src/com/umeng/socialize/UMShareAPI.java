// Stand-in for the Umeng share SDK (not served): no share platform is installed, so there are no
// results to deliver.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.utils.DeviceConfig;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        DeviceConfig.context = context.getApplicationContext();
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Does nothing; the SDK passes the result on to the share callbacks.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
