/*
 * Shows a finished operation using the intent extras, with two ways out: the back arrow and the
 * done button, each with its own listener.
 */
package com.belravik.mirenor.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.belravik.mirenor.R;

/**
 * Result screen of a withdrawal (extra type 1): the amount, when it was applied for and when it
 * arrives.
 */
public class SuccessfulActivity extends BaseActivity {

    @Override
    public void setupViews() {
        registerActivity(this);
    }

    /**
     * A missing type extra defaults to 0, which gives the generic 操作成功 title; only 1 gives 提现成功.
     * The money extra is shown with 元 appended.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.successful_activity);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getIntExtra("type", 0) == 1 ? "提现成功" : "操作成功");
        ((TextView) findViewById(R.id.text_money)).setText(getIntent().getStringExtra("money") + "元");
        ((TextView) findViewById(R.id.text_applicationTime)).setText(getIntent().getStringExtra("applicationTime"));
        ((TextView) findViewById(R.id.text_finishTime)).setText(getIntent().getStringExtra("finishTime"));
        findViewById(R.id.leftButton).setOnClickListener(new SuccessfulCloseListener(this));
        findViewById(R.id.done_btn).setOnClickListener(new SuccessfulDoneListener(this));
    }
}
