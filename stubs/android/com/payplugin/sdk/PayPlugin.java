package com.payplugin.sdk;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the payment plugin's SDK, which is not served (billing): no payment is made.
 * pay() answers unpaid unless a test has called answerPaidForTest(true).
 */
public class PayPlugin {

    private static volatile boolean answerPaid;

    /** Test hook: true makes pay() answer paid, false (the default) unpaid. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** Posts Message(what, result JSON string) to handler. */
    public void pay(String reqData, Handler handler, int what, Activity activity, boolean test) {
        JSONObject result = new JSONObject();
        try {
            if (answerPaid) {
                result.put("ret_code", "0000").put("ret_msg", "交易成功").put("result_pay", "SUCCESS");
            } else {
                result.put("ret_code", "1005").put("ret_msg", "支付未完成").put("result_pay", "FAILURE");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.obtainMessage(what, result.toString()).sendToTarget();
    }
}
