/*
 * Handles the payment result posted to the recharge screen as message code 1, with a JSON string
 * in msg.obj. Only ret_code "0000" together with result_pay SUCCESS counts as success: that branch
 * logs analytics, reports a passed card check to withdrawService and sets finishFlag. Every other
 * combination shows a failure dialog built from ret_msg and the code, and reports a failed check;
 * most of these branches also call deleteCard(). Each handled case finishes the activity.
 */
package com.belravik.mirenor.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

import com.payplugin.sdk.PayJsonHelper;
import com.mirenor.service.impl.StatusServiceImpl;
import com.umeng.analytics.MobclickAgent;

class RechargeResultHandler extends Handler {

    final RechargeActivity activity;

    RechargeResultHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast happens before the switch, so msg.obj must be a String, or null, for every
        // message, not only for code 1.
        String result = (String) msg.obj;
        switch (msg.what) {
            case 1:
                JSONObject payDatas = PayJsonHelper.toJsonObject(result);
                // optString does not throw when a key is missing, so a reply without ret_code
                // matches none of the codes and takes the final branch.
                String retCode = payDatas.optString("ret_code");
                String retMsg = payDatas.optString("ret_msg");//交易状态描述
                // Example: ret_code "0000" with result_pay "success" is a success, since the case
                // is ignored. With result_pay "PROCESSING" it goes to the failure branch under
                // "0000" and not to the processing branch.
                if ("0000".equals(retCode)) {
                    if ("SUCCESS".equalsIgnoreCase(payDatas
                            .optString("result_pay"))) {//交易状态为SUCCESS，交易成功。
                        StringBuffer stringbuffer = new StringBuffer();
                        stringbuffer.append("充值成功");
                        StatusServiceImpl.getInstance().showResultDialog(true,
                                stringbuffer.toString());
                        // The amount is read again from moneyEdit, not from activity.amount, and
                        // cut to an int, so "12.99" is logged as 12. The field must still hold a
                        // number that parses.
                        MobclickAgent.onEventValue(activity, "deposit_succese_amount", null,
                                (int) Double.parseDouble(activity.moneyEdit.getText()
                                        .toString()));
                        MobclickAgent.onEvent(activity, "deposit_success_count");
                        // withdrawService can be null here, and the card check is reported only
                        // when one is attached.
                        if (activity.withdrawService != null) {
                            activity.withdrawService.verifyCard(true, "验卡成功！");
                        }
                        // finishFlag is set only in this branch and before finish(), so it is
                        // already true while the activity finishes.
                        activity.finishFlag = true;
                        activity.finish();
                    } else {//交易状态不为SUCCESS
                        StringBuffer stringbuffer = new StringBuffer();
                        stringbuffer.append(retMsg).append("，交易状态码：")
                                .append(retCode);
                        // The card is deleted before the dialog is shown and before
                        // withdrawService is told that the check failed.
                        activity.deleteCard();
                        StatusServiceImpl.getInstance().showResultDialog(
                                false, stringbuffer.toString());
                        if (activity.withdrawService != null) {
                            activity.withdrawService.verifyCard(false, "验卡失败！");
                        }
                        activity.finish();
                    }
                } else if ("2008".equals(retCode) && "PROCESSING".equalsIgnoreCase(payDatas
                        .optString("result_pay"))) {// 处理中; "2008" with another result_pay falls to the last branch
                    // Handled as a failure: the dialog shows ret_msg followed by the code, the
                    // card is deleted and the check is reported as failed.
                    StringBuffer stringbuffer = new StringBuffer();
                    stringbuffer.append(payDatas.optString("ret_msg"))
                            .append("，交易状态码：").append(retCode);
                    activity.deleteCard();
                    StatusServiceImpl.getInstance().showResultDialog(
                            false, stringbuffer.toString());
                    if (activity.withdrawService != null) {
                        activity.withdrawService.verifyCard(false, "验卡失败！");
                    }
                    activity.finish();
                } else if ("1006".equals(retCode)) {
                    // "1006" is handled like other failures, except that deleteCard() is
                    // not called.
                    StringBuffer stringbuffer = new StringBuffer();
                    stringbuffer.append(retMsg)
                            .append("，交易状态码：").append(retCode);
                    StatusServiceImpl.getInstance().showResultDialog(false,
                            stringbuffer.toString());
                    if (activity.withdrawService != null) {
                        activity.withdrawService.verifyCard(false, "验卡失败！");
                    }
                    activity.finish();
                } else {//其它状态码
                    StringBuffer stringbuffer = new StringBuffer();
                    stringbuffer.append(retMsg)
                            .append("，交易状态码：").append(retCode);
                    activity.deleteCard();
                    StatusServiceImpl.getInstance().showResultDialog(false,
                            stringbuffer.toString());
                    if (activity.withdrawService != null) {
                        activity.withdrawService.verifyCard(false, "验卡失败！");
                    }
                    activity.finish();
                }
                break;
        }
        // Runs for every message, including codes the switch does not handle.
        super.handleMessage(msg);
    }
}
