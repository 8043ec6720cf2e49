/*
 * Keeps the recharge amount typed into the activity's moneyEdit shaped like money as the user
 * types: it allows at most two digits after the point, puts a zero before a lone point, and cuts a
 * leading zero that is not followed by a point back to just "0".
 */
package com.belravik.mirenor.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {

    final RechargeActivity activity;

    AmountTextWatcher(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // Counts the digits after the first point. For "12.345" that is 6 - 1 - 2 = 3, which
            // is more than 2, so the text is cut to "12.34" and the cursor is moved to its end.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {

                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);

                activity.moneyEdit.setText(s);
                activity.moneyEdit.setSelection(s.length());
            }
        }
        // trim().substring(0) is the whole trimmed text, so this matches only a field holding a
        // lone point, which becomes "0." with the cursor after it.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.moneyEdit.setText(s);
            activity.moneyEdit.setSelection(2);
        }

        // "05" is reset to "0" because its second character is not a point, while "0.5" is left as
        // it is.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
            activity.moneyEdit.setText(s.subSequence(0, 1));
            activity.moneyEdit.setSelection(1);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
