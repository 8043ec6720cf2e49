/*
 * Confirm-button handler for the default-card dialog. It looks up the card at the saved position
 * and passes that card's id to the activity's bindCard.
 */
package com.belravik.mirenor.activity;

import android.content.DialogInterface;

class DefaultCardConfirmListener implements DialogInterface.OnClickListener {

    final CardItemClickListener owner;
    final int position;

    DefaultCardConfirmListener(CardItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // activity.cards is read when the button is clicked, so the list must still hold the card
        // at this position.
        owner.activity.bindCard(owner.activity.cards.get(position).getId());
        dialog.dismiss();
    }
}
