/*
 * Shows a dialog listing the single, daily and monthly limits of one card. Each amount is parsed,
 * cut to whole units and written either in 元 or, from 10000 up, in 万元 with one decimal digit. The
 * three lines are joined into one message for DialogHelper.
 */
package com.belravik.mirenor.activity.bankcard;

import android.view.View;

import com.mirenor.bean.BankInfo;
import com.belravik.mirenor.view.DialogHelper;

class LimitInfoClickListener implements View.OnClickListener {

    final CardQueryResponseListener owner;
    final BankInfo bankInfo;

    LimitInfoClickListener(CardQueryResponseListener owner, BankInfo bankInfo) {
        this.owner = owner;
        this.bankInfo = bankInfo;
    }

    @Override
    public void onClick(View v) {
        // Each amount is parsed as a float and cast to int, dropping fractions, so "5000.80"
        // becomes 5000. Float.parseFloat throws if the text is not a number.
        int singleLimit = (int) Float.parseFloat(bankInfo.getSingleAmt());
        int dayLimit = (int) Float.parseFloat(bankInfo.getDayAmt());
        int monthLimit = (int) Float.parseFloat(bankInfo.getMonthAmt());
        StringBuffer singleLimitTip = new StringBuffer();
        if (singleLimit >= 10000) {
            String temp = String.valueOf(singleLimit);
            // The digits before the last four form the 万 part, and the first of those four becomes
            // the single decimal digit, which is cut rather than rounded. 125000 gives
            // "12"+"."+"5" = "12.5万元", and 129999 gives "12.9".
            singleLimitTip
                .append(new StringBuffer().append(
                    temp.substring(0, temp.length() - 4)).append(".")
                    .append(
                        temp.substring(temp.length() - 4, temp.length() - 3))
                    .toString());
            singleLimitTip.append("万元\n");
        }
        else {
            singleLimitTip.append(singleLimit);
            singleLimitTip.append("元\n");
        }

        StringBuffer dayLimitTip = new StringBuffer();
        if (dayLimit >= 10000) {
            String temp = String.valueOf(dayLimit);
            dayLimitTip
                .append(new StringBuffer().append(
                    temp.substring(0, temp.length() - 4)).append(".")
                    .append(
                        temp.substring(temp.length() - 4, temp.length() - 3))
                    .toString());
            dayLimitTip.append("万元\n");
        }
        else {
            dayLimitTip.append(dayLimit);
            dayLimitTip.append("元\n");
        }

        StringBuffer monthLimitTip = new StringBuffer();
        if (monthLimit >= 10000) {
            String temp = String.valueOf(monthLimit);
            monthLimitTip
                .append(new StringBuffer().append(
                    temp.substring(0, temp.length() - 4)).append(".")
                    .append(
                        temp.substring(temp.length() - 4, temp.length() - 3))
                    .toString());
            // The monthly line is last, so it gets no trailing newline.
            monthLimitTip.append("万元");
        }
        else {
            monthLimitTip.append(monthLimit);
            monthLimitTip.append("元");
        }

        StringBuffer message = new StringBuffer();
        message.append("每次限额为：");
        message.append(singleLimitTip.toString());
        message.append("每日限额为：");
        message.append(dayLimitTip.toString());
        message.append("每月限额为：");
        message.append(monthLimitTip.toString());

        // The three-line message is shown in the show-card activity, reached through the owning
        // response listener, with LimitDialogDismissListener passed to close it.
        DialogHelper.showDialog(owner.activity, "提示",
            message.toString(), true,
            "", "", "确定", null, null,
            new LimitDialogDismissListener(this));
    }

}
