// Stand-in for the Alipay SDK's PayTask (library not served). It takes no payment: every call
// answers "6001" (the user cancelled), so an order is never reported as paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Ignores both arguments and returns at once; Alipay's payV2 blocks until paying ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
