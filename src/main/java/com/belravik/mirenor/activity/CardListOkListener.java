/*
 * Button handler for the notice dialog that is shown once the card list has loaded. All it does is
 * dismiss that dialog.
 */
package com.belravik.mirenor.activity;

import android.content.DialogInterface;

class CardListOkListener implements DialogInterface.OnClickListener {

    final SelectCardResponseListener owner;

    CardListOkListener(SelectCardResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
