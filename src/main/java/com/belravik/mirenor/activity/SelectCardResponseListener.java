/*
 * Handles "getCardList" and "bindCard" replies for the card-selection screen. A list with status 0
 * replaces activity.cards, drops cards that have no bank alias, fills the list view and shows a
 * notice dialog. A bind with status 0 shows its message and moves on to RechargeActivity. For
 * either tag, any other status shows the message, and status -1 clears the stored login first.
 */
package com.belravik.mirenor.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.mirenor.bean.BankInfo;
import com.mirenor.bean.CommonBean;
import com.mirenor.bean.MyCardBean;
import com.belravik.mirenor.R;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.card.BankCardAdapter;
import com.belravik.mirenor.net.JsonUtils;
import com.belravik.mirenor.view.DialogHelper;

/**
 * Handles both card list and bind card replies. The branch is chosen from activity.request.getTag().
 */
class SelectCardResponseListener implements com.android.volley.Response.Listener<String> {

    final SelectCardActivity activity;

    SelectCardResponseListener(SelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before anything else, so the dialog closes even for null replies or unknown
        // tags. progressDialog must not be null here.
        activity.progressDialog.dismiss();
        if (activity.request.getTag().equals("getCardList")) {
            if (response != null) {
                MyCardBean myCardBean = JsonUtils.fromJson(
                        response, MyCardBean.class);
                if (myCardBean.getStatus() == 0) {
                    activity.cards = myCardBean.getBankList();
                    if (activity.cards != null && activity.cards.size() > 0) {
                        // Removes items while walking forward. After remove(i), i-- makes the loop
                        // look at the same index again, which now holds the next card. For [A, B
                        // without alias, C], B is removed at i = 1 and C is then checked at i = 1.
                        for (int i = 0; i < activity.cards.size(); i++) {
                            BankInfo bankCard = activity.cards.get(i);
                            if (bankCard.getBankAlis() == null) {
                                activity.cards.remove(i);
                                i--;
                            }
                        }
                    }
                    // Checked again because pruning can empty the list. In that case no new
                    // adapter or notice dialog is set.
                    if (activity.cards != null && activity.cards.size() > 0) {
                        activity.adapter = new BankCardAdapter(
                                activity, activity.cards);
                        activity.listView.setAdapter(activity.adapter);

                        SpannableStringBuilder str = new SpannableStringBuilder(
                                activity.getText(R.string.dialog_mycardlist));
                        // Colours characters 12 to 34 of dialog_mycardlist, because the end index
                        // 35 is exclusive. The string must be at least 35 characters long, or
                        // setSpan throws.
                        str.setSpan(
                                new ForegroundColorSpan(
                                        activity.getResources()
                                                .getColor(R.color.blue_text)), 12,
                                35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        DialogHelper.showDialog(
                                activity, "", str, true, "",
                                "", "我知道了", null, null,
                                new CardListOkListener(this));
                    }

                } else {
                    //操作失败
                    if (myCardBean.getStatus() == -1) {
                        //清除登陆信息
                        MireNorApp
                                .clearLoginAndRedirect(activity);
                    }
                    activity.showToast(myCardBean.getMessage());
                }
            }
        } else if (activity.request.getTag().equals("bindCard")) {
            if (response != null) {
                CommonBean commonBean = JsonUtils.fromJson(
                        response, CommonBean.class);
                if (commonBean.getStatus() == 0) {
                    activity.showToast(commonBean.getMessage());
                    // A successful bind opens RechargeActivity and finishes this screen, so
                    // pressing Back there skips card selection.
                    Intent intent = new Intent(activity, RechargeActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    //操作失败
                    if (commonBean.getStatus() == -1) {
                        //清除登陆信息
                        MireNorApp
                                .clearLoginAndRedirect(activity);
                    }
                    activity.showToast(commonBean.getMessage());
                }
            }
        }
    }
}
