/*
 * Starts the QbSdk X5 web core for the app. It first registers a listener that logs download and
 * install progress, then passes loader settings and allows downloads off Wi-Fi. Last, it calls
 * initX5Environment with an init callback. That call comes last so the listener and settings are
 * in place before initialisation begins.
 */
package net.drarorel.tCloud.assistant.helper;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;

import net.drarorel.utils.L;

public class X5Helper {

    /**
     * 初始化X5内核
     */
    public static void initX5(final Context context){
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                Log.e("AAAA","初始化=："+arg0);
                // arg0 only picks the log line: true logs the X5 core as ready, false logs the
                // system core.
                if(arg0){
                    L.i("x5 内核初始化完成");
                }else{
                    L.i("系统 内核初始化完成");
                }
                L.i("canload?"+ QbSdk.canLoadX5FirstTimeThirdApp(context));
            }

            @Override
            public void onCoreInitFinished() {
                //x5内核初始化完成回调
                L.i("X5内核初始化完成");
            }
        };

        QbSdk.setTbsListener(new TbsListener() {

            @Override
            public void onDownloadFinish(int i) {
                Log.e("AAAA","下载结束=："+i);
                L.i("腾讯X5内核 下载结束"+i);
            }

            @Override
            public void onInstallFinish(int i) {
                Log.e("AAAA","安装完成i=："+i);
                L.i("腾讯X5内核 安装完成"+i);
            }

            @Override
            public void onDownloadProgress(int i) {
                L.i("腾讯X5内核 下载进度:%" + i);
            }
        });
        // These loader flags reach QbSdk through initTbsSettings, before the environment is
        // initialised.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        map.put("use_private_classloader", true);

        QbSdk.initTbsSettings(map);
        // Lets the core download run on mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(context, cb);
    }
}
