/*
 * Handles the string bodies returned to the bind-card screen. A bind result either moves on to
 * recharging or reacts to an error status. A bank list is filtered and shown as a single-choice
 * dialog handled by BankChoiceListener. A branch list is shown either as a choice dialog handled
 * by SubbranchChoiceListener or as a notice that no branch exists. The child listeners reach the
 * activity through this listener's activity field.
 */
package com.belravik.mirenor.activity.bankcard;

import android.app.AlertDialog;
import android.content.Intent;

import com.mirenor.bean.CommonBean;
import com.mirenor.bean.bindcard.BanklistBean;
import com.mirenor.bean.bindcard.SubbranchBean;
import com.belravik.mirenor.activity.RechargeActivity;
import com.belravik.mirenor.activity.login.CertificationActivity;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.net.JsonUtils;
import com.belravik.mirenor.view.DialogHelper;

class BindCardResponseListener implements com.android.volley.Response.Listener<String> {

    final BindMyCardActivity activity;

    BindCardResponseListener(BindMyCardActivity activity) {
        this.activity = activity;
    }

    /**
     * One listener serves three requests. The branch is chosen by activity.request.getTag(), so that
     * request must still be the one this response belongs to. The progress dialog is closed first
     * on every path.
     */
    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        if (activity.request.getTag().equals("bindcard")) {
            if (response != null) {
                CommonBean result = JsonUtils.fromJson(response,
                    CommonBean.class);
                // Status 0 shows the server message. In withdraw mode it then asks for a recharge
                // check; otherwise it goes straight to RechargeActivity with isWithDraw false and
                // finishes this screen.
                if (result.getStatus() == 0) {
                    activity.showToast(result.getMessage());
                    if (activity.withdrawMode) {
                        DialogHelper.showDialog(activity, null,
                            "为了保证您顺利提现\n绑定银行卡需要您充值0.01元校验",
                            true, "", "", "确定", null, null,
                            new RechargeConfirmListener(this));
                    }
                    else {
                        Intent intent = new Intent(activity,
                            RechargeActivity.class);
                        intent.putExtra("isWithDraw", false);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
                else if (result.getStatus() == -1) {
                    // Status -1 shows the message and then clears the stored login through
                    // MireNorApp.
                    ToastUtil.showToast(activity.getApplicationContext(),
                        result.getMessage());
                    MireNorApp.clearLoginAndRedirect(activity);
                }
                else if (result.getStatus() == 7) {
                    // Status 7 opens CertificationActivity but does not finish this screen.
                    Intent intent = new Intent(activity,
                        CertificationActivity.class);
                    activity.startActivity(intent);

                }
                else {
                    activity.showToast(result.getMessage());
                }
            }
        }
        else if (activity.request.getTag().equals("banklist")) {
            // An empty body gives a retry toast and no dialog.
            if (response.equals("")) {
                ToastUtil.showToast(activity, "获取银行失败，请重试。");
            }

            else {
                BanklistBean result = JsonUtils.fromJson(response,
                    BanklistBean.class);
                if (result != null) {
                    // Removing while walking forward needs i-- so the entry shifted into slot i is
                    // checked too. For ids [null, null, 5], i=0 removes twice, and the loop then
                    // finds 5 at index 0.
                    for (int i = 0; i < result.getSupport_banklist().size(); i++) {
                        if (result.getSupport_banklist().get(i).getBank_id() == null) {
                            result.getSupport_banklist().remove(i);
                            i--;
                        }
                    }
                    // bankNames is rebuilt from the filtered list, one name per remaining entry,
                    // in the same order.
                    activity.bankNames = new String[result
                        .getSupport_banklist().size()];
                    for (int i = 0; i < activity.bankNames.length; i++) {
                        activity.bankNames[i] = result.getSupport_banklist()
                            .get(i).getBank_name();
                    }
                    AlertDialog.Builder bankDialog = new AlertDialog.Builder(
                        activity);
                    bankDialog.setTitle("请选择银行");
                    // The first bank is pre-checked, but nothing is applied to the form until an
                    // item is clicked.
                    bankDialog.setSingleChoiceItems(activity.bankNames,
                        0, new BankChoiceListener(this, result));
                    bankDialog.show();
                }
                else {
                    activity.showToast("银行列表为空");
                }
            }
        }
        else if (activity.request.getTag().equals("subbranch")) {
            if (response.equals("")) {
                activity.showToast("支行列表为空");
            }
            else {
                SubbranchBean result = JsonUtils.fromJson(response,
                    SubbranchBean.class);
                if (result != null) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    // A null or empty branch list gets a notice dialog with one plain confirm
                    // button instead of a choice list. The same show call displays both kinds of
                    // dialog.
                    if (result.getAreaBankList() == null
                        || result.getAreaBankList().size() == 0
                        || result.getAreaBankList().isEmpty()) {
                        dialog.setTitle("当地无该银行的支行");
                        dialog.setMessage("请选择其他银行或地区");
                        dialog.setPositiveButton(
                            "确定", null);
                    }
                    else {
                        // subbranchNames follows the order of getAreaBankList, which
                        // SubbranchChoiceListener reads at the clicked position.
                        activity.subbranchNames = new String[result
                            .getAreaBankList().size()];
                        for (int i = 0; i < activity.subbranchNames.length; i++) {
                            activity.subbranchNames[i] = result
                                .getAreaBankList().get(i).getBranchName();
                        }
                        dialog.setTitle("请选择当地支行");

                        dialog.setSingleChoiceItems(
                            activity.subbranchNames, 0,
                            new SubbranchChoiceListener(this, result));

                    }
                    dialog.show();
                }
                else {
                    activity.showToast("支行列表为空");
                }
            }
        }
    }

}
