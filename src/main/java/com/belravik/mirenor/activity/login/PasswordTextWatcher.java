/*
 * After every edit it recomputes a strength level and pushes it to two views of
 * RegisterStep2Activity: the level bar and the text label.
 */
package com.belravik.mirenor.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.belravik.mirenor.common.util.StringUtil;

/**
 * Shows the strength of the password being typed on the registration screen.
 */
class PasswordTextWatcher implements TextWatcher {

    /**
     * Indexed by the level, so passwordStrength must return 0, 1 or 2. Any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] LEVEL_TEXTS = {"弱", "中", "强"};

    final RegisterStep2Activity activity;

    PasswordTextWatcher(RegisterStep2Activity registerStep2Activity) {
        activity = registerStep2Activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Recomputed from the whole text each time, so deleting characters can lower the level.
        int level = StringUtil.passwordStrength(s.toString());
        activity.passwordSecurityLevelView.setLevel(level);
        activity.passwordSecurityView.setText(LEVEL_TEXTS[level]);
    }
}
