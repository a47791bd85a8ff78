/*
 * Runs an Alipay payment away from the calling thread and reports the outcome through a listener.
 * aliPay stores the listener in a static field and starts a thread for the blocking payV2 call.
 * The result map is posted to a static Handler, which reads the status and calls onSuccess for
 * 9000 or onError for any other code.
 */
package net.drarorel.tCloud.feature.ui.expense.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayTool {
    private final static int SDK_PAY_FLAG = 1;
    /**
     * Static and overwritten on each aliPay call, so only the most recent caller receives a
     * result.
     */
    private static OnSuccessAndErrorListener sOnSuccessAndErrorListener;//支付结果监听

    public static void aliPay(Activity activity, String orderInfo,OnSuccessAndErrorListener onSuccessAndErrorListener) {
        sOnSuccessAndErrorListener = onSuccessAndErrorListener;
        String orderInfo1 = orderInfo;   // 订单信息
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            // payV2 blocks until the payment flow finishes, which is why it runs on its own
            // thread.
            Map<String,String> result = alipay.payV2(orderInfo1,true);
            Log.i("msp", result.toString());
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        sOnSuccessAndErrorListener.onSuccess(resultStatus);
                    } else {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        sOnSuccessAndErrorListener.onError(resultStatus);
                    }
                    break;
                }
            }
        }
    };
}
