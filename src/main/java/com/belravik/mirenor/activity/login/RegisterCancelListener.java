package com.belravik.mirenor.activity.login;

import android.content.DialogInterface;

class RegisterCancelListener implements DialogInterface.OnCancelListener {

    final RegisterActivity activity;

    RegisterCancelListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Hands the queue the current request's tag, then closes the dialog.
        activity.requestQueue.cancelAll(activity.request.getTag());
        dialog.dismiss();
    }
}
