package com.belravik.mirenor.activity.bankcard;

import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.activity.BaseActivity;

/**
 * Has no views of its own. It only reports page start and end to analytics, under the same name in
 * both callbacks.
 */
public class AddBankCardActivity extends BaseActivity {

    /**
     * This method just for recording the activity the user is on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AddBankCrad");
        MobclickAgent.onResume(this);
    }

    /**
     * This method just for recording the activity the user is on.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AddBankCrad");
        MobclickAgent.onPause(this);
    }

    @Override
    public void setupViews() {
    }

}
