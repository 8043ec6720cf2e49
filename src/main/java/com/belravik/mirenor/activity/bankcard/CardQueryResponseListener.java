/*
 * Fills the show-card screen from a card query result. With at least one card it shows the card
 * layout, renders the first card and wires rightText to a limit dialog for that card. With no card
 * or an error status it shows the no-card text and hides and unwires rightText. Status -1 also
 * clears the login.
 */
package com.belravik.mirenor.activity.bankcard;

import android.view.View;

import com.mirenor.bean.BankInfo;
import com.mirenor.bean.MyCardBean;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.net.JsonUtils;

class CardQueryResponseListener implements com.android.volley.Response.Listener<String> {

    final ShowMyCardActivity activity;

    CardQueryResponseListener(ShowMyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        // A response that arrives while another tag is current is ignored, though the progress
        // dialog above was already closed.
        if (activity.request.getTag().equals("getMyCard")) {
            if (response != null) {
                MyCardBean result = JsonUtils.fromJson(response,
                    MyCardBean.class);
                if (result.getStatus() == 0) {
                    if (result.getBankList() != null
                        && result.getBankList().size() > 0) {
                        activity.cardBgLayout.setVisibility(View.VISIBLE);
                        activity.noCardText.setVisibility(View.GONE);
                        activity.rightText.setVisibility(View.VISIBLE);

                        // Only the first card in the list is displayed and used for the limit
                        // dialog; any further cards are ignored.
                        BankInfo bankInfo = result.getBankList()
                            .get(0);
                        activity.showCardInfo(bankInfo);
                        LimitInfoClickListener limitInfo = new LimitInfoClickListener(
                            this, bankInfo);
                        activity.rightText.setOnClickListener(limitInfo);
                    }
                    else {
                        // show no card tip
                        activity.noCardText.setVisibility(View.VISIBLE);
                        activity.cardBgLayout.setVisibility(View.GONE);
                        activity.rightText.setVisibility(View.GONE);
                        // Clearing the click listener means a hidden rightText keeps no reference
                        // to a card from an earlier result.
                        activity.rightText.setOnClickListener(null);
                    }
                }
                else {
                    activity.showToast(result.getMessage());
                    if (result.getStatus() == -1) {
                        // After the toast, status -1 also clears the login. The no-card layout
                        // below is still applied on every error status.
                        MireNorApp.clearLoginAndRedirect(activity);
                    }
                    activity.noCardText.setVisibility(View.VISIBLE);
                    activity.cardBgLayout.setVisibility(View.GONE);
                    activity.rightText.setVisibility(View.GONE);
                    activity.rightText.setOnClickListener(null);
                }
            }

        }
    }

}
