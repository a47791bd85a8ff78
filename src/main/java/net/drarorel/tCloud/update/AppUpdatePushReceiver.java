/*
 * Handles JPush broadcast intents and acts only when the user opens a notification. onReceive
 * dispatches on the intent action: registration, custom messages and received notifications are
 * just logged. For an opened notification, the extras go to openNotification, which parses the
 * JSON string extra and routes on its "type" field to the literature preview or the
 * comment-and-like screen. Both screens are started with FLAG_ACTIVITY_NEW_TASK, which starting an
 * activity from a receiver's Context requires.
 */
package net.drarorel.tCloud.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.view.activity.LiteraturePreviewActivity;
import net.drarorel.tCloud.view.activity.MomentResponseActivity;

import org.json.JSONObject;

public class AppUpdatePushReceiver extends BroadcastReceiver {
    private String TAG = AppUpdatePushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The action is compared with equals on getAction, so the intent must carry an action;
        // unknown actions fall through with no effect.
        if (intent.getAction().equals("cn.jpush.android.intent.REGISTRATION")) {
            Log.d(TAG, "用户注册成功");
        } else if (intent.getAction().equals("cn.jpush.android.intent.MESSAGE_RECEIVED")) {
            //当收到自定义的消息时，不跳转
            Log.d(TAG, "接收到自定义的消息");
        } else if (intent.getAction().equals("cn.jpush.android.intent.NOTIFICATION_RECEIVED")) {
            Log.d(TAG, "接受到推送下来的通知");
        } else if (intent.getAction().equals("cn.jpush.android.intent.NOTIFICATION_OPENED")) {
            Log.i(TAG, "用户打开了通知");
            //根据extra切换到相应页面
            openNotification(context, bundle);
        }
    }

    private void openNotification(Context context,Bundle bundle) {
        // An extra that is not a valid JSON object makes the constructor throw, and the catch
        // below swallows it, as it does any exception from the screen-starting helpers, so the tap
        // then opens nothing.
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject jsonObject = new JSONObject(extra);
            String type = jsonObject.optString("type");
            // Type "1" opens a magazine preview; "2" opens the responses screen, where hasNewStar
            // counts only when it is exactly "true" (optString returns "" when the key is absent,
            // giving false); any other type does nothing.
            if ("1".equals(type)) {
                startLiteratureActivity(context,jsonObject);
            } else if ("2".equals(type)) {
                boolean hasNewStar = "true".equals(jsonObject.optString("hasNewStar"));
                startCommentAndLikeActivity(context,hasNewStar);
            }
        } catch (Exception e) {

        }
    }

    private void startLiteratureActivity(Context context,JSONObject jsonObject) {
        Intent intent = new Intent(context, LiteraturePreviewActivity.class);
        String magazineId = jsonObject.optString("magazineId");
        String date = jsonObject.optString("magazineDate");
        // The name and image URL come from LoginUserHelp's lookup by id, not from the push
        // payload; if the lookup yields null, the dereference below throws and openNotification's
        // catch drops the notification.
        Magazine magazine = LoginUserHelp.getInstance().getMagazineById(magazineId);
        intent.putExtra("magazineId", magazineId);
        intent.putExtra("magazineName", magazine.magazineName);
        intent.putExtra("magazineImageUrl", magazine.magazineImageUrl);
        intent.putExtra("recentDate", date);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void startCommentAndLikeActivity(Context context,boolean hasNewLike) {
        Intent intent = new Intent(context, MomentResponseActivity.class);
        // The flag is passed as an int count of 1 or 0 under "new_like_count".
        intent.putExtra("new_like_count",hasNewLike ? 1 : 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
