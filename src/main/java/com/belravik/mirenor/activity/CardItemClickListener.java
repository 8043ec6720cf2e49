/*
 * When a row of the card list is tapped, asks the user to confirm that card as the default. The
 * confirm button gets a DefaultCardConfirmListener that holds the tapped position.
 */
package com.belravik.mirenor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belravik.mirenor.view.DialogHelper;

class CardItemClickListener implements AdapterView.OnItemClickListener {

    final SelectCardActivity activity;

    CardItemClickListener(SelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        StringBuffer sb = new StringBuffer();
        // position is used as a direct index into activity.cards, so the list must show the cards
        // in that same order.
        sb.append("你确定选择卡号为").append(activity.cards.get(position).getCardNo()).append("的卡作为默认卡?");
        DialogHelper.showDialog(activity, "",
                sb.toString(), true, "", "",
                "确定", null, null, new DefaultCardConfirmListener(this, position));//position为 Item 的 Position
    }
}
