/*
 * Dialog button handler that closes the card-limit dialog, dismissing it whichever button index is
 * passed.
 */
package com.belravik.mirenor.card;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final BankCardClickListener owner;
    
    DialogDismissListener(BankCardClickListener owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
