package com.belravik.mirenor.activity.login;

import android.content.DialogInterface;

class RegisterDialogCancelListener implements DialogInterface.OnCancelListener {

    final RegisterActivity activity;

    RegisterDialogCancelListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Hands the queue the current request's tag before closing the dialog.
        activity.requestQueue.cancelAll(activity.request.getTag());
        dialog.dismiss();
    }
}
