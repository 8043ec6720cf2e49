/*
 * Applies a bank picked from the bank dialog to the bind-card form. It copies the bank's name,
 * limits, id and alias into the activity and clears the province, city and branch that were chosen
 * for the previous bank.
 */
package com.belravik.mirenor.activity.bankcard;

import android.content.DialogInterface;

import com.mirenor.bean.bindcard.BanklistBean;

/**
 * 选择银行的监听器
 */
class BankChoiceListener implements DialogInterface.OnClickListener {

    final BindCardResponseListener owner;
    final BanklistBean bean;

    BankChoiceListener(BindCardResponseListener owner, BanklistBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    /**
     * Which indexes both bankNames and the filtered support list, since they share order.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.bankName = owner.activity.bankNames[which];
        owner.activity.bankNameText.setText(owner.activity.bankName);
        owner.activity.quotaText
            .setText(owner.activity.formatQuota(bean.getSupport_banklist()
                .get(which).getDay_amt(), bean.getSupport_banklist()
                .get(which).getSingle_amt()));
        // bankId and subbranchCode come from the same support-list entry as the name.
        // BindCardRequest later sends subbranchCode as paramMap.OpenBankCode.
        owner.activity.bankId = bean.getSupport_banklist()
            .get(which).getBank_id();
        owner.activity.subbranchCode = bean.getSupport_banklist()
            .get(which).getBank_alis();

        // 重新选择银行后,要清空省,市,支行信息
        owner.activity.provinceText.setText("");
        owner.activity.cityText.setText("");
        owner.activity.subbranchText.setText("");
        // Ids and the branch name become empty strings, while provinceName and cityName become
        // null. These are the values BindCardRequest reads, so a province or city from the old
        // bank is not sent with the new one.
        owner.activity.provinceId = owner.activity.cityId = owner.activity.subbranchName = "";
        owner.activity.provinceName = owner.activity.cityName = null;

        dialog.dismiss();
    }

}
