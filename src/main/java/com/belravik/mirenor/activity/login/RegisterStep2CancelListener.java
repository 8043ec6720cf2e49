package com.belravik.mirenor.activity.login;

import android.content.DialogInterface;

class RegisterStep2CancelListener implements DialogInterface.OnCancelListener {

    final RegisterStep2Activity activity;

    RegisterStep2CancelListener(RegisterStep2Activity registerStep2Activity) {
        activity = registerStep2Activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Hands the queue the current request's tag, then closes the dialog.
        activity.requestQueue.cancelAll(activity.request.getTag());
        dialog.dismiss();
    }
}
