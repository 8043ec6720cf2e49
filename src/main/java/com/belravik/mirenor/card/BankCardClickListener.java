/*
 * Shows a card's per-transaction, daily and monthly limits in a dialog when its quota text is
 * clicked. onClick reads the three amounts from the adapter's bankList at the stored position and
 * formats each one as yuan or in units of ten thousand. It then joins them into one message and
 * passes it with a DialogDismissListener to DialogHelper.
 */
package com.belravik.mirenor.card;

import android.view.View;

import com.belravik.mirenor.view.DialogHelper;

class BankCardClickListener implements View.OnClickListener {
    final BankCardAdapter adapter;
    final int position;
    
    BankCardClickListener(BankCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // 先将单笔、每日、每月限额转化为float型数据，转换失败抛异常
        int singleLimit = (int)Float.parseFloat(adapter.bankList.get(position).getSingleAmt());
        int dailyLimit = (int)Float.parseFloat(adapter.bankList.get(position).getDayAmt());
        int monthLimit = (int)Float.parseFloat(adapter.bankList.get(position).getMonthAmt());
        StringBuffer strSingleLimit = new StringBuffer();
        // For 10000 and above, all digits but the last four form the integer part and the next
        // digit gives one decimal, truncated rather than rounded: 50000 gives "5.0万元" and 123456
        // gives "12.3万元". Negative values always take the plain branch.
        if (singleLimit >= 10000) {
            
            // 以万为单位表示
            String strTemp = String.valueOf(singleLimit);
            strSingleLimit.append(strTemp.substring(0,strTemp.length()-4) + "." + strTemp.substring(strTemp.length()-4, strTemp.length()-3));
            strSingleLimit.append("万元" + "\n");
        } else {
            strSingleLimit.append(singleLimit);
            strSingleLimit.append("元" + "\n");
        }
        
        StringBuffer strDailyLimit = new StringBuffer();
        if (dailyLimit >= 10000) {
            
            // 以万为单位表示
            String strTemp = String.valueOf(dailyLimit);
            strDailyLimit.append(strTemp.substring(0,strTemp.length()-4) + "." + strTemp.substring(strTemp.length()-4, strTemp.length()-3));
            strDailyLimit.append("万元" + "\n");
        } else {
            strDailyLimit.append(dailyLimit);
            strDailyLimit.append("元" + "\n");
        }
        
        StringBuffer strMonthLimit = new StringBuffer();
        if (monthLimit >= 10000) {
            
            // 以万为单位表示
            String strTemp = String.valueOf(monthLimit);
            strMonthLimit.append(strTemp.substring(0,strTemp.length()-4) + "." + strTemp.substring(strTemp.length()-4, strTemp.length()-3));
            // The monthly line has no trailing newline because it ends the message.
            strMonthLimit.append("万元");
        } else {
            strMonthLimit.append(monthLimit);
            strMonthLimit.append("元");
        }
        
        StringBuffer strMessage = new StringBuffer();
        strMessage.append("每次限额为：")
                .append(strSingleLimit.toString())
                .append("每日限额为：")
                .append(strDailyLimit.toString())
                .append("每月限额为：")
                .append(strMonthLimit.toString());
        DialogHelper.showDialog(adapter.activity, "提示", strMessage.toString(), true, "", "", "确定", null, null, new DialogDismissListener(this));
    }
}
