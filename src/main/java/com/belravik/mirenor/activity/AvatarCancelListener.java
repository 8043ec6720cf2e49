/*
 * When the dialog it is attached to is cancelled, cancels every request in the avatar screen's
 * queue that carries the multipart request's tag, then dismisses the dialog.
 */
package com.belravik.mirenor.activity;

import android.content.DialogInterface;

class AvatarCancelListener implements DialogInterface.OnCancelListener {

    final AvatarActivity activity;
    final com.belravik.mirenor.net.MultipartRequest request;

    AvatarCancelListener(AvatarActivity activity, com.belravik.mirenor.net.MultipartRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.requestQueue.cancelAll(request.getTag());
        dialog.dismiss();
    }
}
