package com.belravik.mirenor.activity;

import com.android.volley.Response;
import com.belravik.mirenor.net.JsonUtils;
import com.belravik.mirenor.view.DialogHelper;
import com.mirenor.bean.CheckUpdate;

/**
 * Reads the version check's reply: shows the forced or the optional update dialog, or goes on with
 * the start when no update is due.
 */
class CheckUpdateListener implements Response.Listener<String> {

	final LoadActivity activity;

	CheckUpdateListener(LoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.updateInfo = JsonUtils.fromJson(response, CheckUpdate.class);
		if ("1".equals(activity.updateInfo.getForceUpdate())) {
			activity.updateDialog = DialogHelper.showDialog(activity, "版本更新", activity.updateInfo.getMessage(),
					false, "立即更新", null, null, new UpdateInstallListener(this), null, null);
		} else if ("1".equals(activity.updateInfo.getUpdate())) {
			activity.updateDialog = DialogHelper.showDialog(activity, "版本更新", activity.updateInfo.getMessage(),
					false, "立即更新", "以后再说", null, new UpdateConfirmListener(this), new UpdateCancelListener(this), null);
		} else {
			activity.startLoadingThread();
		}
	}
}
