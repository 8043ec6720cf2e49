/*
 * Applies a branch picked from the branch dialog. which indexes bean.getAreaBankList(), the list
 * that filled subbranchNames. The stored subbranchName, later sent as paramMap.openAcctBank,
 * therefore matches the text shown.
 */
package com.belravik.mirenor.activity.bankcard;

import android.content.DialogInterface;

import com.mirenor.bean.bindcard.SubbranchBean;

class SubbranchChoiceListener implements
    android.content.DialogInterface.OnClickListener {

    final BindCardResponseListener owner;
    final SubbranchBean bean;

    SubbranchChoiceListener(BindCardResponseListener owner,
        SubbranchBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.subbranchName = bean.getAreaBankList().get(which)
            .getBranchName();
        owner.activity.subbranchText.setText(owner.activity.subbranchName);
        dialog.dismiss();
    }

}
