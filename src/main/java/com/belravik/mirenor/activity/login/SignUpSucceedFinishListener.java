/*
 * Result callback that finishes the sign-up success screen only when success is true. A failed
 * result, and the response object in every case, are ignored.
 */
package com.belravik.mirenor.activity.login;

import com.belravik.mirenor.listener.ResultListener;

class SignUpSucceedFinishListener implements ResultListener {

    final SignUpSucceedActivity activity;

    SignUpSucceedFinishListener(SignUpSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object responseEntity) {
        if (success)
            activity.finish();
    }
}
