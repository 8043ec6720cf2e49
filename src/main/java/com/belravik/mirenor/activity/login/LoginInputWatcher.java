/*
 * Text watcher that shows the activity's clearPassButton while the watched field holds text and
 * hides it once the field is empty.
 */
package com.belravik.mirenor.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginInputWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, typing one character shows the button and deleting it hides it again. GONE
        // also frees the button's layout space, which INVISIBLE would not.
        if (s.length() > 0) {
            activity.clearPassButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearPassButton.setVisibility(View.GONE);
        }
    }
}
