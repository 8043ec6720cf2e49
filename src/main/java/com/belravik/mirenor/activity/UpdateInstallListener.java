/*
 * On a dialog click, shows the update message as a toast and hands the download URL to the system
 * through an ACTION_VIEW intent. It then kills the app's own process. Because the kill comes last,
 * the view request is already handed off, and nothing after the kill runs.
 */
package com.belravik.mirenor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import com.belravik.mirenor.common.util.ToastUtil;

/**
 * Opens the download URL of the update and kills the process.
 */
class UpdateInstallListener implements DialogInterface.OnClickListener {

    final CheckUpdateListener owner;

    UpdateInstallListener(CheckUpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ToastUtil.showToast(owner.activity, owner.activity.updateInfo.getMessage());

        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setData(Uri.parse(owner.activity.updateInfo.getDownloadUrl()));
        owner.activity.startActivity(installIntent);

        Process.killProcess(Process.myPid());
    }

}
