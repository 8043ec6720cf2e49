/*
 * Receives the outcome of a card-binding attempt on the test bind screen. On success it opens
 * SuccessfulActivity with the extra "type" set to 1; otherwise it shows the result as a toast.
 */
package com.belravik.mirenor.activity;

import android.content.Intent;

import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.listener.WithdrawCallback;

class BindCardResultCallback implements WithdrawCallback {

    final TestBindCardActivity activity;
    BindCardResultCallback(TestBindCardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onWithdrawResult(boolean isSuccess, Object result) {

        // 绑卡成功
        if (isSuccess) {
            Intent intent = new Intent(activity, SuccessfulActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        } else {
            // On failure, result must not be null, because toString() is called on it.
            ToastUtil.showToast(activity, result.toString());
        }
    }
}
